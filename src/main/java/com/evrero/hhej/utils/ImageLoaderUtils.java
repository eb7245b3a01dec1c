/*
 * Loads images from URL strings, drawable or resource ids and local files into ImageViews through
 * Picasso, using the application context. Each method is one fixed request chain that sets
 * placeholder and error images, target size, pixel format, optional shape, blur or watermark
 * transforms and memory cache use. URL strings first pass through isEmpToNull. Loading is
 * asynchronous and the class keeps no state.
 */
package com.evrero.hhej.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evrero.hhej.R;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.utils.transform.CircleTransform;
import com.evrero.hhej.utils.transform.RoundedTransform;
import com.evrero.hhej.utils.transform.StackBlurTransform;
import com.evrero.hhej.utils.transform.WatermarkTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoaderUtils {

	/**
	 * Picasso applies resize and centerCrop before custom transforms, so CircleTransform receives
	 * an already square bitmap Tools.dip2px(60) on each side.
	 */
	public static void putCircleImageView(String name, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(isEmpToNull(name)).placeholder(R.drawable.bg_photo_shape_default)
				.error(R.drawable.bg_photo_shape_default).resize(Tools.dip2px(60), Tools.dip2px(60)).centerCrop().transform(new CircleTransform()).into(imageView);
	}

	/**
	 * Same 60 by 60 circle as the String overload, but the placeholder and error image is
	 * default_photo_enterprise.
	 */
	public static void putCircleImageView(int drd, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(drd).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).resize(Tools.dip2px(60), Tools.dip2px(60)).centerCrop().transform(new CircleTransform()).into(imageView);
	}

	public static void putCircleImageView(File file, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(file).placeholder(R.drawable.bg_photo_shape_default)
				.error(R.drawable.bg_photo_shape_default).resize(Tools.dip2px(60), Tools.dip2px(60)).centerCrop().transform(new CircleTransform()).into(imageView);
	}

	/**
	 * Although transform is listed before resize, Picasso still resizes and crops first, so
	 * corners of radius Tools.dip2px(3) are cut on the 60 by 60 result. RGB_565 uses two bytes per
	 * pixel instead of four and drops alpha.
	 */
	public static void putSquareImageView(String name, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(isEmpToNull(name)).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).transform(new RoundedTransform(Tools.dip2px(3))).config(Bitmap.Config.RGB_565)
				.resize(Tools.dip2px(60), Tools.dip2px(60)).centerCrop().into(imageView);
	}

	/**
	 * Same chain as putSquareImageView(String) with a Tools.dip2px(80) square target.
	 */
	public static void InsuranceImageView(String name, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(isEmpToNull(name)).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).transform(new RoundedTransform(Tools.dip2px(3))).config(Bitmap.Config.RGB_565)
				.resize(Tools.dip2px(80), Tools.dip2px(80)).centerCrop().into(imageView);
	}
	/**
	 * fit() waits until the ImageView is measured and resizes to its bounds; it cannot be combined
	 * with resize. No crop or rounding is applied.
	 */
	public static void putSquareaasImageView(String name, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(isEmpToNull(name)).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).config(Bitmap.Config.RGB_565).fit().into(imageView);
	}

	public static void putSquareImageView(File file, ImageView imageView) {
		Picasso.with(TApplication.getContext()).load(file).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).transform(new RoundedTransform(Tools.dip2px(3))).config(Bitmap.Config.RGB_565)
				.resize(Tools.dip2px(60), Tools.dip2px(60)).centerCrop().into(imageView);
	}

	/**
	 * NO_CACHE and NO_STORE bypass the memory cache on read and write, so every call decodes and
	 * blurs again. The caller supplies the size.
	 */
	public static void putStackBlurImageView(String name, ImageView imageView, int width, int height) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).placeholder(R.color.color_888)
				.error(R.color.color_888).transform(new StackBlurTransform(20, 10)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
				.resize(width, height).centerCrop().into(imageView);
	}

	/**
	 * Width is Tools.getScreenW() and height Tools.dip2px(180), with the same blur and cache
	 * bypass.
	 */
	public static void putStackBlurImageView(int drd, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(drd).placeholder(R.color.color_888)
				.error(R.color.color_888).transform(new StackBlurTransform(20, 10)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565)
				.resize(Tools.getScreenW(), Tools.dip2px(180)).centerCrop().into(imageView);
	}

	/**
	 * This overload adds no StackBlurTransform and uses the memory cache normally; it only resizes
	 * and crops.
	 */
	public static void putStackBlurImageView(int mipmap, ImageView imageView, int width, int height) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(mipmap).placeholder(R.color.color_888)
				.error(R.color.color_888).config(Bitmap.Config.RGB_565).resize(width, height)
				.centerCrop().into(imageView);
	}

	/**
	 * Sets no placeholder or error drawable and bypasses the memory cache.
	 */
	public static void putSmallCircleImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).resize(Tools.dip2px(35), Tools.dip2px(35)).transform(new CircleTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(imageView);
	}

	/**
	 * Target is Tools.dip2px(84) by Tools.dip2px(63), a four to three box, center-cropped.
	 */
	public static void putShippingNewsImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).placeholder(R.drawable.bg_photo_shape_default_1)
				.error(R.drawable.bg_photo_shape_default_1).resize(Tools.dip2px(84), Tools.dip2px(63))
				.config(Bitmap.Config.RGB_565).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
	}

	/**
	 * With no resize or fit, the bitmap decodes at full size and no placeholder is shown.
	 */
	public static void putArticleImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
	}

	/**
	 * The callback gets onSuccess or onError when the request ends.
	 */
	public static void putBigSquareImageView(String name, ImageView imageView, Callback callback) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).placeholder(R.drawable.ic_gf_default_photo)
				.config(Bitmap.Config.RGB_565).error(R.drawable.ic_gf_default_photo).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView, callback);
	}

	public static void putBigSquareImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).config(Bitmap.Config.RGB_565).placeholder(R.drawable.ic_gf_default_photo)
				.error(R.drawable.ic_gf_default_photo).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
	}

	/**
	 * WatermarkTransform runs on the full-size bitmap, since no resize comes before it.
	 */
	public static void putBigSquareImageViewWithWatermark(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).config(Bitmap.Config.RGB_565).transform(new WatermarkTransform()).placeholder(R.drawable.ic_gf_default_photo)
				.error(R.drawable.ic_gf_default_photo).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
	}

	public static void putQualificationSquareImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).config(Bitmap.Config.RGB_565).placeholder(R.drawable.ic_certificate_default_photo)
				.error(R.drawable.ic_certificate_default_photo).resize(Tools.dip2px(60), Tools.dip2px(60))
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(imageView);
	}
	public static void putRecommendSquareImageView(String name, ImageView imageView) {
		Picasso picasso = Picasso.with(TApplication.getContext());
		picasso.load(isEmpToNull(name)).config(Bitmap.Config.RGB_565).placeholder(R.drawable.default_photo_enterprise)
				.error(R.drawable.default_photo_enterprise).resize(Tools.dip2px(60), Tools.dip2px(60))
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop().into(imageView);
	}

	/**
	 * Picasso throws on an empty path but treats null as no image and just shows the placeholder,
	 * so null and empty both become null.
	 */
	private static String isEmpToNull(String url) {
		return cn.finalteam.toolsfinal.StringUtils.isEmpty(url) ? null : url;
	}


}
