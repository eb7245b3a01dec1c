// Stand-in for XPopup's XPopupCallback (com.lxj:xpopup is not served by the Maven registry), written from this app's callers.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Life-cycle events of a popup shown through XPopup.Builder.
 */
public interface XPopupCallback {

    /** The content has been made (once, before the first show). */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Back was pressed while the popup is shown; true means the callback handled it. */
    boolean onBackPressed(BasePopupView popupView);

    /**
     * This stub never calls it, while XPopup reports changes in the soft keyboard's height here.
     */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void beforeDismiss(BasePopupView popupView);
}
