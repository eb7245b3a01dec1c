/*
 * Runs the startup update of the app record, the app setting and six configuration tables (area,
 * position, ship route, tonnage, ship type, course type), and tracks when each step is done.
 * updateAppSetting fetches the server's version info. For each table it compares the stored
 * version with the server's and either marks the table done or requests it. A non-empty reply is
 * stored in AppConfig and in shared preferences, and its version is saved. Every reply path,
 * whether success, empty or error, ends in isCompleteUpdate, which sets a flag and posts
 * ByeSplashEvent once enough flags are set. The flags live in a lazily created singleton, and
 * initUid separately posts a UidEvent.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.entity.FileVersionBean;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdateCourseTypeBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;
import com.evrero.hhej.http.bean.config.UpdateTonnageBean;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.SharedPreferenceUtils;
import com.evrero.hhej.utils.Tools;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 描述：所有配置文件更新
 */
public class GetConfigBiz {
    /**
     * Step codes passed to isCompleteUpdate and saveVersion to pick which flag or version setter
     * applies; they only need to be distinct from one another.
     */
    private static final String COMPLETE_UPDATE_APP = "1002";
    private static final String COMPLETE_UPDATE_APP_SETTING = "1003";
    private static final String COMPLETE_UPDATE_POSITION = "1005";
    private static final String COMPLETE_UPDATE_AREA = "1006";
    private static final String COMPLETE_UPDATE_SHIP_ROUTE = "1007";
    private static final String COMPLETE_UPDATE_TONNAGE = "1008";
    private static final String COMPLETE_UPDATE_SHIP_TYPE = "1009";
    private static final String COMPLETE_UPDATE_COURSE_TYPE = "1010";

    /**
     * Shared instance created by getInstance with double-checked locking and cleared by doDestroy;
     * the flags below belong to it.
     */
    private static GetConfigBiz biz = null;
    /**
     * One completion flag per step. Each is set to true only by isCompleteUpdate, and nothing here
     * sets it back to false, so a fresh start needs a new instance.
     */
    private boolean FLAG_UPDATE_APP;
    private boolean FLAG_UPDATE_APP_SETTING;
    private boolean FLAG_UPDATE_AREA;
    private boolean FLAG_UPDATE_POSITION;
    private boolean FLAG_UPDATE_SHIP_ROUTE;
    private boolean FLAG_UPDATE_TONNAGE;
    private boolean FLAG_UPDATE_SHIP_TYPE;
    private boolean FLAG_UPDATE_COURSE_TYPE;

    /**
     * Latest server version info, replaced by the app-setting reply; saveVersion reads its version
     * field to write the overall config version.
     */
    private FileVersionBean versionBean = new FileVersionBean();

    private GetConfigBiz() {

    }

    public static GetConfigBiz getInstance() {
        if (biz == null) {
            synchronized(GetConfigBiz.class){
                if (biz == null) {
                    biz = new GetConfigBiz();
                }
            }
        }
        return biz;
    }

    /**
     * 初始化Uid
     */
    public void initUid() {
        // Posts UidEvent with the uid on success and with null on error, so subscribers must
        // handle a null uid.
        new BaseHttpRequest.InitUid().post(new BaseHttpCallback.InitUidCallback() {
            @Override
            protected void error(String erMsg) {
                EventBus.getDefault().post(new Event.UidEvent(null));
            }

            @Override
            protected void success(String uid) {
                EventBus.getDefault().post(new Event.UidEvent(uid));
            }
        });
    }

    /**
     * 更新App
     */
    public void updateApp() {
        new BaseHttpRequest.UpdateApp().post(new BaseHttpCallback.UpdateAppCallback() {
            @Override
            protected void success(UpdateAppBean updateAppBean) {
                // The app-update bean is kept on AppConfig for other code; the error path also
                // marks the step done, so a failed check does not hold up the splash event.
                AppConfig.getAppConfig().updateAppBean = updateAppBean;
                isCompleteUpdate(COMPLETE_UPDATE_APP);
            }

            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_APP);
            }
        });
    }

    /**
     * 更新App的配置版本号等
     */
    public void updateAppSetting() {
        // This course-type request starts before the version comparison, using the stored version;
        // the comparison below may start a second one when the course-type versions differ.
        updateCourseType();
        new BaseHttpRequest.UpdateAppSetting().post(new BaseHttpCallback.UpdateAppSettingCallback() {
            @Override
            protected void success(FileVersionBean bean) {
                LogUtil.i("====000000000000000======");
                // When the reply bean is null, nothing is compared and no flag is set by this
                // callback.
                versionBean = bean;
                if (versionBean != null) {
                    AppConfig.getAppConfig().setGuideForCertificates(versionBean.guideForCertificates);
                    AppConfig.getAppConfig().setGuideForTraining(versionBean.guideForTraining);
                    //版本号的对比，如果有新版本就更新
                    LogUtil.i("====11111111111======");
                    // App setting counts as done only when the overall versions are equal.
                    // Example: stored "1.0" against server "1.1" leaves that flag false, so
                    // ByeSplashEvent then needs all six table flags as well as the app flag.
                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.version, versionBean.version)) {
                        LogUtil.i(AppConfig.getAppConfig().fileVersion.courseTypeVersion+"====11111111111======"+versionBean.courseTypeVersion);
                        isCompleteUpdate(COMPLETE_UPDATE_APP_SETTING);
                    }

                    // Each table follows the same pattern: equal versions mark it done without a
                    // request, and differing versions start a download whose reply later sets the
                    // flag.
                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.areaVersion, versionBean.areaVersion)) {
                        isCompleteUpdate(COMPLETE_UPDATE_AREA);
                    } else {
                        updateArea();
                    }

                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.positionVersion, versionBean.positionVersion)) {
                        isCompleteUpdate(COMPLETE_UPDATE_POSITION);
                    } else {
                        updatePosition();
                    }

                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.shiprouteVersion, versionBean.shiprouteVersion)) {
                        isCompleteUpdate(COMPLETE_UPDATE_SHIP_ROUTE);
                    } else {
                        updateShipRoute();
                    }

                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.tonnageVersion, versionBean.tonnageVersion)) {
                        isCompleteUpdate(COMPLETE_UPDATE_TONNAGE);
                    } else {
                        updateTonnage();
                    }

                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.shiptypeVersion, versionBean.shiptypeVersion)) {
                        isCompleteUpdate(COMPLETE_UPDATE_SHIP_TYPE);
                    } else {
                        updateShipType();
                    }

                    if (Tools.equalsVersion(AppConfig.getAppConfig().fileVersion.courseTypeVersion, versionBean.courseTypeVersion)) {
                        LogUtil.i("4444444444444444444444444444444");
                        LogUtil.i(AppConfig.getAppConfig().fileVersion.courseTypeVersion+"=========="+versionBean.courseTypeVersion);

                        isCompleteUpdate(COMPLETE_UPDATE_COURSE_TYPE);

                    } else {
                        updateCourseType();
                    }
                }
            }
            @Override
            protected void error(String erMsg) {
                // An error in the setting request marks app setting done, which with the app flag
                // is enough for ByeSplashEvent even though no table was checked.
                isCompleteUpdate(COMPLETE_UPDATE_APP_SETTING);
            }
        });
    }

    /**
     * 更新地区信息
     */
    public void updateArea() {
        // The request sends the locally stored area version; an error marks the step done so
        // startup carries on with the data already stored.
        new BaseHttpRequest.UpdateArea().post(AppConfig.getAppConfig().fileVersion.areaVersion, new BaseHttpCallback.UpdateAreaCallback() {
            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_AREA);
            }

            @Override
            protected void success(UpdateAreaBean bean, String str) {
                // An empty or missing list keeps the stored data and version, and the table still
                // counts as done.
                if (bean != null && bean.areas != null && bean.areas.size() > 0) {
                    // The bean is applied first, because the version passed to saveVersion is read
                    // back from AppConfig.areas after setAreas; the raw reply string is what gets
                    // persisted.
                    AppConfig.getAppConfig().setAreas(bean);
                    SharedPreferenceUtils.SaveInfo("areaInfo", str);
                    saveVersion(COMPLETE_UPDATE_AREA, AppConfig.getAppConfig().areas.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_AREA);
                }
            }
        });
    }

    /**
     * 更新职务信息
     */
    public void updatePosition() {
        // Same flow as updateArea for positions: the stored position version is sent, and an error
        // still counts as done.
        new BaseHttpRequest.UpdatePosition().post(AppConfig.getAppConfig().fileVersion.positionVersion, new BaseHttpCallback.UpdatePositionCallback() {
            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_POSITION);
            }

            @Override
            protected void success(UpdatePositionBean bean, String str) {
                // An empty or missing list leaves positions and their version unchanged and
                // counts as done.
                if (bean != null && bean.positions != null && bean.positions.size() > 0) {
                    AppConfig.getAppConfig().setPositions(bean);
                    SharedPreferenceUtils.SaveInfo("positionInfo", str);
                    // Version comes from AppConfig.positions after setPositions has applied the
                    // new bean; saveVersion then marks the step done.
                    saveVersion(COMPLETE_UPDATE_POSITION, AppConfig.getAppConfig().positions.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_POSITION);
                }
            }
        });
    }

    /**
     * 更新船舶航行范围信息
     */
    public void updateShipRoute() {
        // Same flow for ship routes, keyed by the stored ship-route version.
        new BaseHttpRequest.UpdateShipRoute().post(AppConfig.getAppConfig().fileVersion.shiprouteVersion, new BaseHttpCallback.UpdateShipRouteCallback() {
            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_SHIP_ROUTE);
            }

            @Override
            protected void success(UpdateShipRouteBean bean, String str) {
                // An empty or missing list leaves ship routes and their version unchanged and
                // counts as done.
                if (bean != null && bean.shipRoutes != null && bean.shipRoutes.size() > 0) {
                    AppConfig.getAppConfig().setShipRoutes(bean);
                    SharedPreferenceUtils.SaveInfo("shipRouteInfo", str);
                    // The ship-route version is read after setShipRoutes, so it reflects the bean
                    // just applied.
                    saveVersion(COMPLETE_UPDATE_SHIP_ROUTE, AppConfig.getAppConfig().shipRoutes.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_SHIP_ROUTE);
                }
            }
        });
    }

    /**
     * 更新吨位范围信息
     */
    public void updateTonnage() {
        // Same flow for tonnages; the callback declares success before error, but both lead to
        // isCompleteUpdate.
        new BaseHttpRequest.UpdateTonnage().post(AppConfig.getAppConfig().fileVersion.tonnageVersion, new BaseHttpCallback.UpdateTonnageCallback() {
            @Override
            protected void success(UpdateTonnageBean bean, String str) {
                // An empty or missing list leaves tonnages and their version unchanged and
                // counts as done.
                if (bean != null && bean.tonnages != null && bean.tonnages.size() > 0) {
                    AppConfig.getAppConfig().setTonnages(bean);
                    SharedPreferenceUtils.SaveInfo("tonnageInfo", str);
                    // Persisted under its own preference key before the version is saved and the
                    // step marked done.
                    saveVersion(COMPLETE_UPDATE_TONNAGE, AppConfig.getAppConfig().tonnages.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_TONNAGE);
                }
            }

            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_TONNAGE);
            }
        });
    }

    /**
     * 更新船型信息
     */
    public void updateShipType() {
        // Same flow for ship types, keyed by the stored ship-type version.
        new BaseHttpRequest.UpdateShipType().post(AppConfig.getAppConfig().fileVersion.shiptypeVersion, new BaseHttpCallback.UpdateShipTypeCallback() {
            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_SHIP_TYPE);
            }

            @Override
            protected void success(UpdateShipTypeBean bean, String str) {
                // An empty or missing list leaves ship types and their version unchanged and
                // counts as done.
                if (bean != null && bean.shipTypes != null && bean.shipTypes.size() > 0) {
                    AppConfig.getAppConfig().setShipTypes(bean);
                    SharedPreferenceUtils.SaveInfo("shipTypeInfo", str);
                    // The ship-type version is taken from AppConfig after setShipTypes, then
                    // passed to saveVersion.
                    saveVersion(COMPLETE_UPDATE_SHIP_TYPE, AppConfig.getAppConfig().shipTypes.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_SHIP_TYPE);
                }
            }
        });
    }

    /**
     * 更新培训课程类型信息
     */
    private void updateCourseType() {
        // Private, reached from updateAppSetting, both unconditionally and when versions differ,
        // so two replies may each set the course-type flag.
        new BaseHttpRequest.UpdateCourseType().post(AppConfig.getAppConfig().fileVersion.courseTypeVersion, new BaseHttpCallback.UpdateCourseTypeCallback() {
            @Override
            protected void error(String erMsg) {
                isCompleteUpdate(COMPLETE_UPDATE_COURSE_TYPE);
            }

            @Override
            protected void success(UpdateCourseTypeBean bean, String str) {
                // An empty or missing list leaves course types and their version unchanged and
                // counts as done.
                if (bean != null && bean.courseTypes != null && bean.courseTypes.size() > 0) {
                    AppConfig.getAppConfig().setCourseTypes(bean);
                    SharedPreferenceUtils.SaveInfo("courseTypeInfo", str);
                    // The course-type version is read after setCourseTypes has applied the new
                    // bean.
                    saveVersion(COMPLETE_UPDATE_COURSE_TYPE, AppConfig.getAppConfig().courseTypes.version);
                } else {
                    isCompleteUpdate(COMPLETE_UPDATE_COURSE_TYPE);
                }
            }
        });
    }

    /**
     * 保存版本号,修改更新状态
     */
    private void saveVersion(String type, String version) {
        // Picks the AppConfig setter for the table's own version; a code with no case skips
        // straight to marking completion.
        switch (type) {
            case COMPLETE_UPDATE_AREA:// 地区
                AppConfig.getAppConfig().setAreaVersion(version);
                break;

            case COMPLETE_UPDATE_POSITION:// 职务
                AppConfig.getAppConfig().setPositionVersion(version);
                break;

            case COMPLETE_UPDATE_SHIP_ROUTE:// 船舶航行范围
                AppConfig.getAppConfig().setShipRouteVersion(version);
                break;

            case COMPLETE_UPDATE_TONNAGE:// 吨位
                AppConfig.getAppConfig().setTonnageVersion(version);
                break;

            case COMPLETE_UPDATE_SHIP_TYPE:// 船型
                AppConfig.getAppConfig().setShipTypeVersion(version);
                break;

            case COMPLETE_UPDATE_COURSE_TYPE:// 培训课程类型
                AppConfig.getAppConfig().setCourseType(version);
                break;
        }
        // The step must be marked done before the check, or the last table to arrive would never
        // see all six flags set. The overall config version is written only from here, when a
        // download completes and finds every table flag already true.
        isCompleteUpdate(type);
        if (isCompleteConfig()) {
            AppConfig.getAppConfig().setConfigVersion(versionBean.version);
        }
    }

    /**
     * 是否更新完配置文件
     */
    private boolean isCompleteConfig() {
        // Only the six table flags count here; the app and app-setting flags are left out.
        if (FLAG_UPDATE_AREA && FLAG_UPDATE_POSITION && FLAG_UPDATE_SHIP_ROUTE && FLAG_UPDATE_TONNAGE
                && FLAG_UPDATE_SHIP_TYPE && FLAG_UPDATE_COURSE_TYPE) {
            return true;
        }
        return false;
    }

    /**
     * 记录更新状态，全部完成后发送ByeSplashEvent
     */
    private void isCompleteUpdate(String type) {
        // A code with no case sets no flag but still runs the completion check below.
        switch (type) {
            case COMPLETE_UPDATE_APP_SETTING:
                FLAG_UPDATE_APP_SETTING = true;
                break;

            case COMPLETE_UPDATE_APP:
                FLAG_UPDATE_APP = true;
                break;

            case COMPLETE_UPDATE_AREA:// 地区
                FLAG_UPDATE_AREA = true;
                break;

            case COMPLETE_UPDATE_POSITION:// 职务
                FLAG_UPDATE_POSITION = true;
                break;

            case COMPLETE_UPDATE_SHIP_ROUTE:// 船舶航行范围
                FLAG_UPDATE_SHIP_ROUTE = true;
                break;

            case COMPLETE_UPDATE_TONNAGE:// 吨位
                FLAG_UPDATE_TONNAGE = true;
                break;

            case COMPLETE_UPDATE_SHIP_TYPE:// 船型
                FLAG_UPDATE_SHIP_TYPE = true;
                break;

            case COMPLETE_UPDATE_COURSE_TYPE:// 培训课程类型
                FLAG_UPDATE_COURSE_TYPE = true;
                break;
        }

        // The app flag is always required, plus either app setting or all six tables. Example: app
        // done and app setting matched fires the event even while table downloads are still
        // running. Every later call that still meets the condition posts the event again.
        if ((isCompleteConfig() || FLAG_UPDATE_APP_SETTING) && FLAG_UPDATE_APP) {
            EventBus.getDefault().post(new Event.ByeSplashEvent(0));
        }
    }

    /**
     * The next getInstance builds a fresh instance with all flags false and an empty versionBean.
     * Callbacks still in flight hold the old instance through their anonymous classes and update
     * its flags, not the new one's.
     */
    public void doDestroy() {
        biz = null;
    }
}
