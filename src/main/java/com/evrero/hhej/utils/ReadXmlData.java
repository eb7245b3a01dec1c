/*
 * Turns XML into data objects with pull parsers: one method reads a version description held in a
 * string into a FileVersionBean, and the other reads a compiled XML resource into two parallel
 * lists wrapped in a ConfigBean. Both walk the event stream to END_DOCUMENT, act only on start
 * tags they recognise, and take each such tag's text with nextText. Both close their input in a
 * finally block. Neither rethrows parse errors; each hands back whatever was read before the
 * failure.
 */
package com.evrero.hhej.utils;

import android.content.res.XmlResourceParser;
import androidx.annotation.XmlRes;
import android.util.Xml;

import com.evrero.hhej.TApplication;
import com.evrero.hhej.entity.FileVersionBean;
import com.evrero.hhej.http.bean.config.ConfigBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml解析
 */
public class ReadXmlData {


    /**
     * Returns null only if the parser fails before the first loop step; otherwise it returns a
     * bean whose fields stay null for tags missing from the input. A null argument throws before
     * the try block is entered.
     */
    public static FileVersionBean getFileVersion(String pFileVersion){
        FileVersionBean fileVersion = null;
        InputStream xml = new ByteArrayInputStream(pFileVersion.getBytes());
        XmlPullParser pullParser = Xml.newPullParser();
        try {
            pullParser.setInput(xml, "UTF-8"); // 为Pull解释器设置要解析的XML数据
            int event = pullParser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // The first event after setInput is START_DOCUMENT, so the bean exists
                        // before any START_TAG is handled.
                        fileVersion = new FileVersionBean();
                        break;
                    case XmlPullParser.START_TAG:
                        if (fileVersion != null) {

                            // Tags are matched by name at any depth and unknown tags are skipped;
                            // if a tag repeats, the last text read wins.
                            if ("version".equals(pullParser.getName())) {
                                fileVersion.version = pullParser.nextText();
                            }else if ("areaVersion".equals(pullParser.getName())) {
                                fileVersion.areaVersion = pullParser.nextText();
                            } else if ("positionVersion".equals(pullParser.getName())) {
                                fileVersion.positionVersion = pullParser.nextText();
                            } else if ("shiprouteVersion".equals(pullParser.getName())) {
                                fileVersion.shiprouteVersion = pullParser.nextText();
                            } else if ("tonnageVersion".equals(pullParser.getName())) {
                                fileVersion.tonnageVersion = pullParser.nextText();
                            } else if ("mapVersion".equals(pullParser.getName())) {
                                fileVersion.mapVersion = pullParser.nextText();
                            } else if ("shiptypeVersion".equals(pullParser.getName()) || "shipTypeVersion".equals(pullParser.getName())) {
                                fileVersion.shiptypeVersion = pullParser.nextText();
                            } else if ("guideForTraining".equals(pullParser.getName())) {
                                fileVersion.guideForTraining = pullParser.nextText();
                            } else if ("guideForCertificates".equals(pullParser.getName())) {
                                fileVersion.guideForCertificates = pullParser.nextText();
                            }else if ("coursetypeVersion".equals(pullParser.getName())) {
                                fileVersion.courseTypeVersion = pullParser.nextText();
                            }
                        }
                        break;
                }
                // After nextText the parser sits on the END_TAG, so this step moves past the
                // element just read.
                event = pullParser.next(); // 进入下一个元素并触发相应事件
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Other runtime failures go to the shared handler instead of a stack trace; in every
            // case the partly filled bean is still returned.
            ExceptionUtil.handleException(e);
        } finally {
            try {
                xml.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileVersion;
    }

    // 解析名称(n)与编码(c)列表
    public static ConfigBean getMapForXml(@XmlRes int xmlResource) {
        XmlResourceParser xmlParser = null;
        // Each n text goes to the first list and each c text to the second, in document order. The
        // lists pair up by index, but their sizes are never checked against each other: n=A, c=1,
        // n=B gives [A, B] and [1].
        List<String> array1 = new ArrayList<>();
        List<String> code1 = new ArrayList<>();
        try {
            xmlParser = TApplication.getContext().getResources().getXml(xmlResource);

            int eventType = xmlParser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    String strNode = xmlParser.getName();
                    if ("n".equals(strNode)) {
                        array1.add(xmlParser.nextText());
                    } else if ("c".equals(strNode)) {
                        code1.add(xmlParser.nextText());
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error, the entries collected so far are still returned.
            ExceptionUtil.handleException(e);
        } finally {
            if (xmlParser != null)
                xmlParser.close();
        }
        return new ConfigBean(array1, code1);
    }
}
