// Stand-in for EasyPhotos (not served here): the image engine the app hands over; the system picker used here draws its own thumbnails, so it asks nothing of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
