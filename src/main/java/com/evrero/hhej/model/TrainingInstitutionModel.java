/*
 * Loads training institutions from an Excel file in the app's assets on a background thread and
 * caches them in one shared instance. It also builds de-duplicated area and project lists for
 * filtering, and hands all three lists to callbacks on the UI thread. Each public getter checks
 * whether the combined list exists and, if not, starts a load; the type of the callback decides
 * which list it later receives. screenInstitution filters the cached combined list by the selected
 * area and project names, so a load must have finished before it is called. In the sheet, a row
 * whose project id is "1" starts a new institution, and the rows after it add projects to that
 * institution.
 */
package com.evrero.hhej.model;

import android.app.Activity;

import cn.finalteam.toolsfinal.ResourceUtils;

import com.evrero.hhej.R;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.entity.SelectBean;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.entity.TrainingProjectBean;
import com.evrero.hhej.utils.ExceptionUtil;
import com.evrero.hhej.utils.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class TrainingInstitutionModel {

    /**
     * The shared instance, created on the first newInstance call.
     */
    private static TrainingInstitutionModel model;
    /**
     * Recommended institutions, filtered and reordered by sortTecommendInstitution after the sheet
     * is read.
     */
    private ArrayList<TrainingInstitutionBean> recommendTrainingInstitutions;
    private ArrayList<TrainingInstitutionBean> trainingInstitutions;
    /**
     * Written once, by the loader thread, and only after every other list is complete. A non-null
     * value therefore means all lists are ready, and volatile lets readers outside the lock see
     * that.
     */
    private volatile ArrayList<TrainingInstitutionBean> allTrainingInstitutions;
    private List<SelectBean> areaList;
    private List<SelectBean> projectList;

    private TrainingInstitutionModel() {
    }

    /**
     * Double-checked creation under the class lock, so that concurrent first calls build one
     * instance.
     */
    public static TrainingInstitutionModel newInstance() {
        if (model == null) {
            synchronized (TrainingInstitutionModel.class) {
                if (model == null) {
                    model = new TrainingInstitutionModel();
                }
            }
        }
        return model;
    }

    /**
     * When the data is cached, the callback runs at once on the caller's thread. Otherwise it runs
     * later on the UI thread, once a load ends.
     */
    public void getAllTrainingInstitutions(Activity activity, InstitutionListCallBack callBack) {
        if (allTrainingInstitutions == null) {
            //初始化数据
            initDataFromExcel(activity, callBack);
        } else {
            callBack.getInstitutionList(allTrainingInstitutions);
        }
    }

    /**
     * Same flow as getAllTrainingInstitutions, but it delivers the de-duplicated area names.
     */
    public void getAreaList(Activity activity, AreaListCallBack callBack) {
        if (allTrainingInstitutions == null) {
            //初始化数据
            initDataFromExcel(activity, callBack);
        } else {
            callBack.getAreaList(areaList);
        }
    }

    /**
     * Same flow as getAllTrainingInstitutions, but it delivers the project names sorted by
     * sortProjectList.
     */
    public void getProjectList(Activity activity, ProjectListCallBack callBack) {
        if (allTrainingInstitutions == null) {
            //初始化数据
            initDataFromExcel(activity, callBack);
        } else {
            callBack.getProjectList(projectList);
        }
    }

    /**
     * 从excel中读取数据
     */
    private void initDataFromExcel(final Activity activity, final CallBack callBack) {
        // Each call starts its own thread, so several early calls can start several loaders, and
        // the lock below runs them one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Workbook book = null;
                // One load at a time; a load that waited reuses the finished result.
                synchronized (TrainingInstitutionModel.this) {
                // A thread that waited on the lock finds the list already set, skips reading and
                // goes straight to its callback.
                if (allTrainingInstitutions == null) {
                // The lists are rebuilt from empty, so a retry after a failed load does not add
                // rows twice.
                recommendTrainingInstitutions = new ArrayList<>();
                trainingInstitutions = new ArrayList<>();
                areaList = new ArrayList<>();
                projectList = new ArrayList<>();
                try {
                    //拿到assets资源中的数据流
                    InputStream is = TApplication.getContext().getAssets().open("trainingInstitutionInfo.xls");
                    //根据数据流读取excel文件
                    book = Workbook.getWorkbook(is);
                    //拿到第一个sheet
                    Sheet sheet = book.getSheet(0);
                    TrainingInstitutionBean trainingInstitution;
                    TrainingProjectBean trainingProject;
                    //拿到行数
                    int rows = sheet.getRows();
                    // Rows 0 and 1 are header rows.
                    int rowNumber = 2;//行号
                    boolean isRecommend;
                    String address;
                    String projectId;
                    String area;
                    String[] areas;
                    String projectName;
                    // Numbers new institutions in sheet order for their icon names, e.g. the third
                    // new institution looks up drawable "institution_3".
                    int count = 0;
                    //遍历每一行, 跳过表头从索引2开始读
                    for (int i = rowNumber; i < rows; i++) {
                        trainingProject = new TrainingProjectBean();
                        // Column 8 holds the project id. The value "1" marks the first project row
                        // of a new institution.
                        projectId = sheet.getCell(8, i).getContents();
                        //是否是推荐机构
                        isRecommend = "1".equals(sheet.getCell(4, i).getContents());
                        if ("1".equals(projectId)) {
                            count++;
                            trainingInstitution = new TrainingInstitutionBean();
                            trainingInstitution.setName(sheet.getCell(0, i).getContents());

                            address = sheet.getCell(1, i).getContents();
                            trainingInstitution.setAddress(address);

                            //将行政区域的名称放入areaList集合中
                            area = sheet.getCell(2, i).getContents();
                            // Column 2 holds space-separated parts, e.g. "A B" gives area "A" and
                            // city "B". A single part leaves the city unset.
                            areas = area.split(" ");

                            addNotRepeat(areas[0], areaList);
                            if (areas.length > 1) {
                                trainingInstitution.setCity(areas[1]);
                            }
                            trainingInstitution.setArea(areas[0]);
                            trainingInstitution.setPhone(sheet.getCell(3, i).getContents());
                            trainingInstitution.setRecommend(isRecommend);
                            trainingInstitution.setContact(sheet.getCell(5, i).getContents());
                            String iconName = String.format("institution_%d", count);
                            int id = ResourceUtils.getDrawableId(activity, iconName);
                            // An id of 0 is taken as "no such drawable" and falls back to the
                            // default image.
                            if (id == 0) id = R.drawable.default_photo_enterprise_1;
                            trainingInstitution.setIconId(id);
                        } else if (isRecommend) {
                            // A continuation row takes back the last institution in the list that
                            // matches this row's recommend flag. Such a row must directly follow
                            // its institution and carry the same flag. If that list is empty,
                            // remove(-1) throws, and the catch below ends the load.
                            trainingInstitution = recommendTrainingInstitutions.remove(recommendTrainingInstitutions.size() - 1);
                        } else {
                            trainingInstitution = trainingInstitutions.remove(trainingInstitutions.size() - 1);
                        }
                        //如果是老机构那么就从集合中将上一个机构取出来给这个项目
                        //因为当前项目一定是上一个机构的

                        trainingProject.setId(projectId);
                        //将项目的名称放入projectList集合中
                        projectName = sheet.getCell(9, i).getContents();
                        // Project names feed the project filter list once each, in the order first
                        // seen, until sortProjectList reorders them.
                        addNotRepeat(projectName, projectList);
                        trainingProject.setName(projectName);

                        trainingProject.setSize(sheet.getCell(10, i).getContents());
                        trainingProject.setAuthorityName(sheet.getCell(11, i).getContents());
                        // The removed institution is re-added at the end below, so the next
                        // continuation row finds it again.
                        trainingInstitution.getTrainingProjects().add(trainingProject);
                        if (isRecommend) {
                            recommendTrainingInstitutions.add(trainingInstitution);
                        } else {
                            trainingInstitutions.add(trainingInstitution);
                        }
                    }

                    //按指定的机构顺序重新排列推荐集合
                    sortTecommendInstitution();

                    //项目进行排序
                    sortProjectList();

                    //根据推荐和非推荐合成全部的集合
                    ArrayList<TrainingInstitutionBean> all = new ArrayList<>(recommendTrainingInstitutions);
                    all.addAll(trainingInstitutions);
                    // Assigned last, after both sorts, so other threads see complete lists the
                    // moment this turns non-null. Recommended institutions come first.
                    allTrainingInstitutions = all;
                } catch (Exception e) {
                    // On failure the field stays null, so the next getter call retries the load.
                    // The callback below still runs, with partly filled or null lists.
                    ExceptionUtil.handleException(e);
                } finally {
                    if (book != null) {
                        book.close();
                    }
                }
                }
                }

                //回调给UI层
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The order of the checks matters: an object that implements several
                        // callback interfaces receives only the first matching list.
                        if (callBack instanceof AreaListCallBack) {
                            ((AreaListCallBack) callBack).getAreaList(areaList);
                        } else if (callBack instanceof ProjectListCallBack) {
                            ((ProjectListCallBack) callBack).getProjectList(projectList);
                        } else if (callBack instanceof InstitutionListCallBack) {
                            ((InstitutionListCallBack) callBack).getInstitutionList(allTrainingInstitutions);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 按指定的机构顺序重新排列推荐集合,并设置对应的项目id
     */
    private void sortTecommendInstitution() {
        // Fixed display order of the recommended institutions. The entry at the same index in
        // projectIds is assigned to each, and the last one gets null.
        String[] recommendTraining = new String[]{"武汉海事职业学院", "武汉理工大学", "武汉航海职业技术学院", "武汉船舶职业技术学院"};
        String[] projectIds = new String[]{"168106899919388672", "168116440079056896", "168130952226177024", null};

        ArrayList<TrainingInstitutionBean> recommendTrainingList = new ArrayList<>();
        String name;
        int i;
        int j;
        TrainingInstitutionBean trainingInstitutionBean;
        // Keeps only recommended institutions whose name is in the fixed list, in that list's
        // order. Other recommended institutions are dropped. For each name, only the first match
        // is kept.
        for (i = 0; i < recommendTraining.length; i++) {
            name = recommendTraining[i];
            for (j = 0; j < recommendTrainingInstitutions.size(); j++) {
                trainingInstitutionBean = recommendTrainingInstitutions.get(j);
                if (name.equals(trainingInstitutionBean.getName())) {
                    trainingInstitutionBean.setProjectId(projectIds[i]);
                    recommendTrainingList.add(trainingInstitutionBean);
                    break;
                }
            }
        }
        // Replaced in place, because the combination step reads this same list.
        recommendTrainingInstitutions.clear();
        recommendTrainingInstitutions.addAll(recommendTrainingList);
    }

    /**
     * 将项目的数据按字典的顺序排列好
     */
    private void sortProjectList() {
        Comparator<SelectBean> cmp;
        cmp = new Comparator<SelectBean>() {
            @Override
            public int compare(SelectBean bean1, SelectBean bean2) {
                // Only the part before the first "-" is compared.
                String[] split1 = bean1.getContent().split("-");
                String[] split2 = bean2.getContent().split("-");

                // Despite its name, this pattern removes trailing digits, which leaves the letter
                // prefix. The pattern named number removes leading letters, which leaves the
                // digits.
                String alphabet = "(\\d+)$";
                String number = "^[a-zA-Z]+";

                String alphabet1 = split1[0].replaceAll(alphabet, "");
                String alphabet2 = split2[0].replaceAll(alphabet, "");

                // Example: "A12-x" against "A3-y" gives equal letters "A", then 12 - 3 = 9 > 0, so
                // A3 sorts before A12.
                int cmpAlphabet = alphabet1.compareToIgnoreCase(alphabet2);
                if (cmpAlphabet == 0) {
                    String numeric1 = split1[0].replaceAll(number, "");
                    String numeric2 = split2[0].replaceAll(number, "");

                    // A key with no numeric part sorts before one that has a number.
                    if ("".equals(numeric1)) {
                        cmpAlphabet = -1;
                    } else if ("".equals(numeric2)) {
                        cmpAlphabet = 1;
                    } else {
                        // parseInt throws when the remainder is not purely digits, e.g. "A1B"
                        // leaves "1B". That exception reaches the load's catch.
                        int num1 = Integer.parseInt(numeric1);
                        int num2 = Integer.parseInt(numeric2);
                        cmpAlphabet = num1 - num2;
                    }
                }
                return cmpAlphabet;
            }
        };
        Collections.sort(projectList, cmp);
    }

    /**
     * 用于区域的筛选,将一个string插入到list集合中,但是要保证不能重复插入
     */
    private void addNotRepeat(String str, List<SelectBean> list) {
        int size = list.size();
        if (str != null) {
            for (int i = 0; i < size; i++) {
                if (list.get(i).equals(str)) return;
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (list.get(i) == null) return;
            }
        }
        // Appends a new SelectBean at the end, so entries keep the order in which they were first
        // seen.
        list.add(new SelectBean(str));
    }

    /**
     * 从所有的集合中筛选出符合筛选条件的数据
     */
    public ArrayList<TrainingInstitutionBean> screenInstitution(
            ArrayList<String> areaSelectDatas, ArrayList<String> projectSelectDatas) {
        //得到筛选条件
        LogUtil.i(areaSelectDatas.toString());
        // allTrainingInstitutions must already be loaded, or the size calls below fail.
        LogUtil.i(projectSelectDatas.toString());
        //筛选出来的集合
        ArrayList<TrainingInstitutionBean> selectedDatas = new ArrayList<>();
        //先判断筛选条件是否为空
        if (areaSelectDatas.size() == 0 && projectSelectDatas.size() == 0) {
            //说明筛选条件全是都选
            selectedDatas = allTrainingInstitutions;
        } else if (areaSelectDatas.size() == 0) {
            //说明区域没有筛选只筛选项目
            int institutionSize = allTrainingInstitutions.size();
            TrainingInstitutionBean trainingInstitutionBean;
            List<TrainingProjectBean> trainingProjects;
            for (int i = 0; i < institutionSize; i++) {
                //如果区域没有筛选条件则不用进行比对
                trainingInstitutionBean = allTrainingInstitutions.get(i);
                trainingProjects = trainingInstitutionBean.getTrainingProjects();
                for (int j = 0; j < trainingProjects.size(); j++) {
                    // An institution matches if any one of its projects is selected. The break
                    // adds it only once.
                    if (projectSelectDatas.contains(trainingProjects.get(j).getName())) {
                        selectedDatas.add(trainingInstitutionBean);
                        break;
                    }
                }
            }
        } else if (projectSelectDatas.size() == 0) {
            //说明项目没有筛选只筛选区域
            int institutionSize = allTrainingInstitutions.size();
            TrainingInstitutionBean trainingInstitutionBean;
            for (int i = 0; i < institutionSize; i++) {
                trainingInstitutionBean = allTrainingInstitutions.get(i);
                // Compared with the area, which is the first part of column 2 in the sheet.
                if (areaSelectDatas.contains(trainingInstitutionBean.getArea())) {
                    selectedDatas.add(trainingInstitutionBean);
                }
            }
        } else {
            //说明两个都进行了筛选
            int institutionSize = allTrainingInstitutions.size();
            TrainingInstitutionBean trainingInstitutionBean;
            List<TrainingProjectBean> trainingProjects;
            for (int i = 0; i < institutionSize; i++) {
                trainingInstitutionBean = allTrainingInstitutions.get(i);

                // Both filters must match: the area first, then at least one project.
                if (areaSelectDatas.contains(trainingInstitutionBean.getArea())) {
                    //如果区域相同,则再与项目进行比较
                    trainingProjects = trainingInstitutionBean.getTrainingProjects();
                    for (int j = 0; j < trainingProjects.size(); j++) {
                        if (projectSelectDatas.contains(trainingProjects.get(j).getName())) {
                            selectedDatas.add(trainingInstitutionBean);
                            break;
                        }
                    }
                }
            }
        }
        return selectedDatas;
    }

    /**
     * Marker type, so that initDataFromExcel can take any of the three callback kinds and check
     * the type later.
     */
    interface CallBack {

    }

    public interface InstitutionListCallBack extends CallBack {
        void getInstitutionList(ArrayList<TrainingInstitutionBean> institutions);
    }

    public interface ProjectListCallBack extends CallBack {
        void getProjectList(List<SelectBean> projects);
    }

    public interface AreaListCallBack extends CallBack {
        void getAreaList(List<SelectBean> areas);
    }
}
