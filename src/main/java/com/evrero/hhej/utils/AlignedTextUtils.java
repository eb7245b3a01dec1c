/*
 * Pads shorter TextView labels so they line up with the longest one. aligned reads every text and
 * runs two passes only when lengths differ. addSpaceText first inserts whole placeholder
 * characters between letters. addShrinkText then inserts one more placeholder between each pair
 * and shrinks it with RelativeSizeSpan to cover the remaining gap. Texts of length 0 or 1 are
 * ignored when measuring the longest and shortest.
 */
package com.evrero.hhej.utils;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class AlignedTextUtils {

  public static void aligned(TextView... textViews) {

    int length = textViews.length;
    int maxLength = 0;
    int minLength = Integer.MAX_VALUE;
    String[] contents = new String[length];
    // 得到每个选项的内容和长度
    for (int i = 0; i < length; i ++) {
      contents[i] = textViews[i].getText().toString();
      // 计算出最长的选项的长度
      int len = contents[i].length();
      // 大于1为了排除空选项
      if (len > 1) {
        maxLength = Math.max(maxLength, len);
        minLength = Math.min(minLength, len);
      }
    }

    // 如果最大长度和最小长度相同，则代表长度相同，不用对齐
    if (maxLength != 0 && maxLength != minLength) {
      // 对短的选项进行空格对齐，对过大或过小的差距也只能到近似效果
      String[] spaceStrings = addSpaceText(contents, maxLength);
      // 对短的选项进行字体缩放来对齐
      SpannableString[] shrinkStrings = addShrinkText(spaceStrings, maxLength);
      for (int i = 0; i < shrinkStrings.length; i ++) {
        textViews[i].setText(shrinkStrings[i]);
      }
    }
  }

  private static String[] addSpaceText(String[] contents, int maxLength) {
    for (int i = 0; i < contents.length; i ++) {
      StringBuilder contentBuilder = new StringBuilder(contents[i]);
      int len = contentBuilder.length();
      // 要用最长的项除以此项来获取插入空格的个数，如果项相同可跳过
      int count = len == 0 ? 0 : (maxLength / len) - 1;
      if (count > 0) {
        // 根据插入空格的个数构建空格字符串
        StringBuilder blankBuilder = new StringBuilder();
        for (int j = 0; j < count; j ++) {
          blankBuilder.append("空");
        }
        // 根据差值插入相比最长项的少的字符空格
        for (int j = len - 1; j > 0; j --) {
          contentBuilder.insert(j, blankBuilder);
        }
        SpannableString spannableString = new SpannableString(contentBuilder);
        for (int j = 1; j < len;) {
          spannableString.setSpan(new ForegroundColorSpan(0xffff0000), j, j + count, 17);
          j = j + count + 1;
        }
        contents[i] = spannableString.toString();
      }
    }
    return contents;
  }

  private static SpannableString[] addShrinkText(String[] contents, int maxLength) {
    int length = contents.length;
    SpannableString[] contentSpans = new SpannableString[length];
    for (int i = 0; i < length; i ++) {
      StringBuilder contentBuilder = new StringBuilder(contents[i]);
      int len = contentBuilder.length();
      if (len == maxLength) {
        contentSpans[i] = new SpannableString(contentBuilder);
        continue;
      }
      // 在每个字之间插入用于缩放的占位字
      for (int j = len - 1; j > 0; j --) {
        contentBuilder.insert(j, "缩");
      }
      contentSpans[i] = new SpannableString(contentBuilder);
      // 得到两个字的缩放比例
      float scale = (maxLength - len) / ((len - 1) * 1.0f);
      for (int j = 1; j < len;) {
        contentSpans[i].setSpan(new ForegroundColorSpan(0xff0000ff), j, j + 1, 17);
        contentSpans[i].setSpan(new RelativeSizeSpan(scale), j, j + 1, 17);
        j += 2;
      }
    }
    return contentSpans;
  }

}
