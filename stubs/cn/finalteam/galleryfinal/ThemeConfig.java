// Stand-in for GalleryFinal (not served here): title bar colours of the picking screens (the system picker used here draws its own).
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    final int titleBarTextColor;
    final int titleBarBgColor;

    private ThemeConfig(Builder builder) {
        this.titleBarTextColor = builder.titleBarTextColor;
        this.titleBarBgColor = builder.titleBarBgColor;
    }

    public static class Builder {
        private int titleBarTextColor = 0xFFFFFFFF;
        private int titleBarBgColor = 0xFF3F51B5;

        public Builder setTitleBarTextColor(int color) {
            this.titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            this.titleBarBgColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
