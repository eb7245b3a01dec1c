/*
 * Forwards a course-list query to the HTTP layer, unpacking the filter fields of a
 * CourseScreenBean into the request next to the time line and page; the result reaches the caller
 * only through the given callback.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.entity.CourseScreenBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;

public class OnlineClassModel {

    public void getCourseList(CourseScreenBean courseScreenBean, String timeLine, String page, BaseHttpCallback.CourseListCallback courseListCallback) {
        BaseHttpRequest.CourseList courseList = new BaseHttpRequest.CourseList();
        courseList.post(courseScreenBean.courseTypeScreen, courseScreenBean.defaultScreen, timeLine, page
                , courseScreenBean.price, courseScreenBean.openClassTime, courseScreenBean.compulsory, courseScreenBean.contentType, courseListCallback);
    }

    public void getCourseDetail(int id) {
    }

}
