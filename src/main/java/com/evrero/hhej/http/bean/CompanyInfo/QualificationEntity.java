/*
 * Keeps a licence plus five image slots as separate fields. setQualification spreads a list over
 * them in order, and getImages gathers the image slots back into a list that skips empty ones. The
 * licence is never part of getImages.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import com.evrero.hhej.http.bean.QualificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A company's business licence and up to five qualification images.
 */
public class QualificationEntity {
    public QualificationBean license;
    public QualificationBean image1;
    public QualificationBean image2;
    public QualificationBean image3;
    public QualificationBean image4;
    public QualificationBean image5;

    public QualificationBean getLicense() {
        return license;
    }

    /**
     * Sets the licence and the images from a list: the first item is the licence, the next up to five the images.
     */
    public void setQualification(List<QualificationBean> qualification) {
        // Clears every slot first, so a null or shorter list leaves no values from an earlier
        // call.
        license = null;
        image1 = image2 = image3 = image4 = image5 = null;
        if (qualification == null) return;
        QualificationBean[] beans = new QualificationBean[6];
        // Copies at most six items and ignores the rest. Example: a list of three sets license,
        // image1 and image2, while image3 to image5 stay null.
        for (int i = 0; i < qualification.size() && i < beans.length; i++) {
            beans[i] = qualification.get(i);
        }
        license = beans[0];
        image1 = beans[1];
        image2 = beans[2];
        image3 = beans[3];
        image4 = beans[4];
        image5 = beans[5];
    }

    /**
     * The images that are set, in order.
     */
    public List<QualificationBean> getImages() {
        List<QualificationBean> images = new ArrayList<QualificationBean>();
        // Null slots are skipped, so there are no gaps. Example: image1 null and image2 set give a
        // list of one item.
        QualificationBean[] beans = {image1, image2, image3, image4, image5};
        for (QualificationBean bean : beans) {
            if (bean != null) images.add(bean);
        }
        return images;
    }
}
