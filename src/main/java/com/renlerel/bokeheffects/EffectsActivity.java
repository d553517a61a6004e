/*
 * Previews a photo taken from an image-cropper result and lets the user change it in two ways: one
 * of twenty tone filters, or one of the overlay images in overlayIds, blended with a screen,
 * lighten or multiply mode. Filters run in FilterApplyTask and blends in the three blend tasks,
 * all off the UI thread. Each writes its result to filteredBitmap, and the intensity and opacity
 * seek bars then redraw that result over originalBitmap. originalBitmap is the shared base that
 * every pass reads, and only the apply buttons replace it, with the bitmap the preview currently
 * shows. The first window focus measures the thumbnail size, loads the photo and builds the
 * overlay strip, and that must happen before any filter or blend can run. Saving writes the
 * preview as a JPEG once write-storage permission is held.
 */
package com.renlerel.bokeheffects;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.core.AdManager;
import app.core.BitmapBlendTask;
import app.core.MediaScanListener;
import app.curve.core.BitmapPixels;
import app.ui.databinding.EffectsLayoutBinding;
import app.bokeh.filters.BrannanFilter;
import app.bokeh.filters.BurnFilter;
import app.bokeh.filters.Curve10Filter;
import app.bokeh.filters.Curve11Filter;
import app.bokeh.filters.Curve1Filter;
import app.bokeh.filters.Curve2Filter;
import app.bokeh.filters.Curve3Filter;
import app.bokeh.filters.Curve4Filter;
import app.bokeh.filters.Curve6Filter;
import app.bokeh.filters.Curve7Filter;
import app.filter.effects.FadeCurveFilter;
import app.bokeh.filters.GoldrushFilter;
import app.bokeh.filters.GothamFilter;
import app.bokeh.filters.GreenworldFilter;
import app.filter.effects.HighContrastCurveFilter;
import app.bokeh.filters.HollywoodFilter;
import app.bokeh.filters.LordKelvinFilter;
import app.bokeh.filters.NeshwilleFilter;
import app.filter.effects.VintageCurveFilter;
import app.bokeh.filters.WintageFilter;
import app.imaging.filter.strength.StrengthFilter;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EffectsActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * The request code of the storage permission that saving asks for; onRequestPermissionsResult
	 * saves on its grant.
	 */
	private static final int REQUEST_CODE = 2;
	/**
	 * Clockwise overlay rotation in degrees, kept in 0..359 by the rotate button: 270 plus 90
	 * gives 360, which wraps to 0. The ok and cross buttons reset it to 0.
	 */
	public int rotation = 0;
	/**
	 * Config for the canvas that composes the XDR thumbnail in updateThumbnails.
	 */
	public Bitmap.Config bitmap_config_high = Bitmap.Config.ARGB_8888;

	/**
	 * Log tag used by onCreate.
	 */
	public String TAG = "EffectsActivity";
	// stores full image
	public Bitmap originalBitmap, processedBitmap, overlayBitmap,
			filteredBitmap;
	/**
	 * Whatever this view shows is what saving writes and what the apply buttons copy into
	 * originalBitmap.
	 */
	public ImageView previewImage;
	/**
	 * Intensity is reset to 100 and divided by 100 to give a strength, so 100 gives 1.0. Opacity
	 * is reset to 255 and used directly as a paint alpha, where 255 is fully opaque.
	 */
	public SeekBar intensitySeekBar, opacitySeekBar;
	/**
	 * One animation drawable shared by the blend progress bar and the progress dialogs of the
	 * filter and save tasks.
	 */
	public AnimationDrawable progressAnimation;
	/**
	 * Set by SaveImageTask to the JPEG it is writing.
	 */
	public File outputFile;
	/**
	 * Edge in pixels of the square thumbnails, measured from curve11Image on the first window
	 * focus; it stays 0 until then.
	 */
	public int thumbSize;
	/**
	 * magicLayout holds the overlay thumbnails, typeLayout the blend-mode and rotate buttons,
	 * effectsLayout the filter thumbnails; secondSeekLayout is shown only on the overlay tab.
	 */
	public LinearLayout magicLayout, typeLayout,effectsLayout,secondSeekLayout;
	public HorizontalScrollView effectsScrollView;
	public ImageView screenButton, lightenButton, multiplyButton,
			crossButton, rotateButton, okButton;
	/**
	 * Visible while a blend task runs, from onPreExecute to onPostExecute.
	 */
	public ProgressBar progressBar;
	/**
	 * Assigned near the end of onCreate; FilterApplyTask and updateThumbnails decode resources
	 * through it.
	 */
	public Resources resources;
	/**
	 * screenWidth sets how far the tab slide animations travel. selectedIndex is the index into
	 * overlayIds of the picked overlay.
	 */
	public int screenWidth,selectedIndex;
	/**
	 * True after any rotation, false again when a new overlay is picked. It decides whether a
	 * finished blend keeps the current seek bar values or resets them.
	 */
	public boolean isRotated = false;
	/**
	 * 1 = screen, 2 = lighten, 3 = multiply. The rotate button re-runs the blend task that matches
	 * this value.
	 */
	public int blendMode = 1;
	public AdManager adManager;

	public EffectsLayoutBinding binding;
	
	/**
	 * Parallel to overlayIds by index: thumbnailViews[i] shows thumbnailIds[i], and clicking it
	 * loads overlayIds[i]. The strip loop runs over overlayIds.length, so this array needs at
	 * least that many entries.
	 */
	public int[] thumbnailIds = new int[] { R.drawable.overlay26thumb,
			R.drawable.overlay27thumb, R.drawable.overlay28,
			R.drawable.overlay29thumb, R.drawable.overlay30thumb,
			R.drawable.overlay31thumb, R.drawable.overlay32thumb,
			R.drawable.dazzlethumb, R.drawable.dynamicthumb,
			R.drawable.expressivethumb, R.drawable.exuberantthumb,
			R.drawable.galaxythumb, R.drawable.galaxy2thumb,
			R.drawable.galaxy3thumb, R.drawable.glamourousthumb,
			R.drawable.abstract1thumb, R.drawable.abstract2thumb,
			R.drawable.abstract3thumb, R.drawable.bokehthumb,
			R.drawable.bokeh2thumb, R.drawable.colordotsthumb,
			R.drawable.colorlinesthumb, R.drawable.colorlines2thumb,
			R.drawable.coolothumb, R.drawable.coolo2thumb,
			R.drawable.coolo3thumb, R.drawable.glitterthumb,
			R.drawable.heartsthumb, R.drawable.horizonthumb,
			R.drawable.illuminantthumb, R.drawable.intensethumb,
			R.drawable.lensflarethumb, R.drawable.lightburstthumb,
			R.drawable.lightraysthumb, R.drawable.meteorsthumb,
			R.drawable.rainbowthumb, R.drawable.rainbow2thumb,
			R.drawable.rainbow3thumb, R.drawable.raindropsthumb,
			R.drawable.skylightthumb, R.drawable.sunshinethumb,
			R.drawable.space_spaciethumb, R.drawable.space_starfieldthumb,
			R.drawable.space_universethumb,R.drawable.overlay17thumb,
			R.drawable.sparklethumb, R.drawable.spotlightthumb,
			R.drawable.starfieldthumb, R.drawable.starrythumb,
			R.drawable.starry2thumb, R.drawable.sunlightthumb,
			R.drawable.overlay18thumb, R.drawable.tex_mapthumb,
			R.drawable.tex_space_discothumb,
			R.drawable.tex_space_galaxythumb, R.drawable.tex_space_horizonthumb,
			R.drawable.tex_space_lensflarethumb,
			R.drawable.overlay19thumb, R.drawable.overlay20thumb,
			R.drawable.texture_3thumb, R.drawable.overlay21thumb,
			R.drawable.texture_5thumb, R.drawable.texture_6thumb, R.drawable.underwaterthumb,
			R.drawable.vibrantthumb,R.drawable.vividthumb,
			R.drawable.burstlightthumb,
			R.drawable.overlay1thumb, 	R.drawable.overlay2thumb,R.drawable.overlay22thumb,
			R.drawable.overlay4thumb,	R.drawable.overlay5thumb,R.drawable.overlay6thumb,R.drawable.overlay23thumb,
			R.drawable.overlay8thumb,  R.drawable.overlay9thumb,
			R.drawable.overlay10thumb,R.drawable.overlay11thumb,R.drawable.overlay12thumb,
			R.drawable.overlay24thumb,R.drawable.overlay25thumb};

	/**
	 * Full-size overlay resources. Its length sizes thumbnailViews and the overlay strip, and a
	 * thumbnail's view id minus 1000 indexes it.
	 */
	public int[] overlayIds = { R.drawable.overlay26, R.drawable.overlay27,
			R.drawable.overlay28, R.drawable.overlay29, R.drawable.overlay30,
			R.drawable.overlay31, R.drawable.overlay32, R.drawable.dazzle,
			R.drawable.dynamic, R.drawable.expressive, R.drawable.exuberant,
			R.drawable.galaxy, R.drawable.galaxy2,R.drawable.galaxy3,
			R.drawable.glamourous,R.drawable.abstract1,R.drawable.abstract2,
			R.drawable.abstract3,R.drawable.bokeh,R.drawable.bokeh2,R.drawable.colordots,
			R.drawable.colorlines,R.drawable.colorlines2, R.drawable.coolo,R.drawable.coolo2,
			R.drawable.coolo3,R.drawable.glitter,R.drawable.hearts,R.drawable.horizon,R.drawable.illuminant,
			R.drawable.intense,R.drawable.lensflare,R.drawable.lightburst,R.drawable.lightrays,
			R.drawable.meteors,R.drawable.rainbow,R.drawable.rainbow2,R.drawable.rainbow3,
			R.drawable.raindrops,R.drawable.skylight,R.drawable.sunshine,R.drawable.space_spacie,
			R.drawable.space_starfield,R.drawable.space_universe,R.drawable.overlay17,
			R.drawable.sparkle,R.drawable.spotlight,R.drawable.starfield,R.drawable.starry,R.drawable.starry2,
			R.drawable.sunlight,R.drawable.overlay18,R.drawable.tex_map,R.drawable.tex_space_disco,
			R.drawable.tex_space_galaxy,R.drawable.tex_space_horizon,R.drawable.tex_space_lensflare,
			R.drawable.overlay19,R.drawable.overlay20,R.drawable.texture_3,R.drawable.overlay21,R.drawable.texture_5,R.drawable.texture_6,
			R.drawable.underwater,R.drawable.vibrant,R.drawable.vivid,R.drawable.burstlight,
			R.drawable.overlay1	,R.drawable.overlay2,R.drawable.overlay22,
			R.drawable.overlay4	,R.drawable.overlay5,R.drawable.overlay6,R.drawable.overlay23,
			R.drawable.overlay8,R.drawable.overlay9,R.drawable.overlay10,R.drawable.overlay11,R.drawable.overlay12,
			R.drawable.overlay24,R.drawable.overlay25};

	/**
	 * Filled once, on the first window focus, with views that carry ids 1000 + index.
	 */
	public ImageView[] thumbnailViews = new ImageView[overlayIds.length];
	/**
	 * Filter thumbnails. Each view's layout id is also the case that FilterApplyTask switches on,
	 * so the id alone selects the filter.
	 */
	public ImageView xdrImage, neshwilleImage, lordKelvinImage, gothamImage,
			brannanImage, burnImage, wintageImage, goldrushImage,
			hollywoodImage, greenworldImage;
	public ImageView curve1Image,curve2Image,curve3Image,curve4Image,
			curve6Image,curve7Image,curve8Image,curve9Image,curve10Image,curve11Image;
	/**
	 * Shows the apply/cancel bar for the effect and hides the overlay tab, so the tabs cannot be
	 * switched while a filter preview is pending. It then filters in the background, keyed by the
	 * clicked view's id.
	 */
	public View.OnClickListener filterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			binding.applyEffectLayout.setVisibility(View.VISIBLE);
			binding.indicator2.setVisibility(View.VISIBLE);
			binding.textOverlay.setVisibility(View.INVISIBLE);
			new FilterApplyTask(view.getId()).execute();
		}
	};

	/**
	 * Asks for confirmation first. Only "yes" reaches the default back handling, which closes the
	 * screen; "no" just dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.really_exit))
				.setMessage(getResources().getString(R.string.sure_exit))
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								EffectsActivity.super.onBackPressed();
							}
						}).setNegativeButton(android.R.string.no, null)
				.create().show();
	}

	/**
	 * Runs one filter on originalBitmap off the UI thread and leaves the result in filteredBitmap.
	 * Every run starts from originalBitmap, so filters replace each other rather than stacking
	 * until the apply button copies the preview into originalBitmap.
	 */
	public class FilterApplyTask extends AsyncTask<Void, Integer, Void> {
		public ProgressDialog progressDialog;
		/**
		 * The clicked view's id, matched against the filter ids in doInBackground.
		 */
		public int filterType;

		public FilterApplyTask(int id) {
			filterType = id;
		}

		@Override
		public Void doInBackground(Void... arg0) {
			// An id with no case leaves filteredBitmap as it was.
			switch (filterType) {
			// XDR draws a high-contrast curve and then the effecttop image, stretched to the same
			// size, over it. The canvas is RGB_565, so the result has no alpha channel.
			case R.id.xdr:
				Bitmap hightContrastBitmap = new HighContrastCurveFilter()
						.apply(originalBitmap);
				Bitmap topEffects = BitmapFactory.decodeResource(resources,
						R.drawable.effecttop);
				topEffects = Bitmap.createScaledBitmap(topEffects,
						hightContrastBitmap.getWidth(),
						hightContrastBitmap.getHeight(), true);
				Bitmap bmOverlay = Bitmap.createBitmap(
						hightContrastBitmap.getWidth(),
						hightContrastBitmap.getHeight(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bmOverlay);
				canvas.drawBitmap(hightContrastBitmap, new Matrix(), null);
				canvas.drawBitmap(topEffects, new Matrix(), null);
				// The scaled top layer is not needed after it is drawn, so its pixel memory is
				// freed at once.
				topEffects.recycle();
				System.gc();
				filteredBitmap = bmOverlay;
				break;
			case R.id.neshwille:
				filteredBitmap = new NeshwilleFilter().apply(originalBitmap);
				break;
			case R.id.lordkelvin:
				filteredBitmap = new LordKelvinFilter().apply(originalBitmap);
				break;
			case R.id.gotham:
				filteredBitmap = new GothamFilter().apply(originalBitmap);
				break;
			case R.id.brannan:
				filteredBitmap = new BrannanFilter()
						.applyToneCurve(originalBitmap);
				break;
			case R.id.burn:
				filteredBitmap = new BurnFilter()
						.applyToneCurve(originalBitmap);
				break;
			case R.id.wintage:
				filteredBitmap = new WintageFilter().apply(originalBitmap);
				break;
			case R.id.goldrush:
				filteredBitmap = new GoldrushFilter().apply(originalBitmap);
				break;
			case R.id.hollywood:
				filteredBitmap = new HollywoodFilter().apply(originalBitmap);
				break;
			case R.id.greenworld:
				filteredBitmap = new GreenworldFilter().apply(originalBitmap);
				break;
			case R.id.curve1:
				filteredBitmap = new Curve1Filter().applyToneCurve(originalBitmap);
				break;
				case R.id.curve2:
						filteredBitmap = new Curve2Filter().applyToneCurve(originalBitmap);
						break;
				case R.id.curve3:
					filteredBitmap = new Curve3Filter().applyToneCurve(originalBitmap);
					break;
				case R.id.curve4:
					filteredBitmap = new Curve4Filter().applyToneCurve(originalBitmap);
					break;
				case R.id.curve6:
					filteredBitmap = new Curve6Filter().applyToneCurve(originalBitmap);
					break;
				case R.id.curve7:
					filteredBitmap = new Curve7Filter().applyToneCurve(originalBitmap);
					break;
				case R.id.curve8:
					filteredBitmap = new VintageCurveFilter().apply(originalBitmap);
					break;
				case R.id.curve9:
					filteredBitmap = new FadeCurveFilter().apply(originalBitmap);
					break;
				case R.id.curve10:
					filteredBitmap = new Curve10Filter().applyToneCurve(originalBitmap);
					break;
				case R.id.curve11:
					filteredBitmap = new Curve11Filter().applyToneCurve(originalBitmap);
					break;
			}
			// Runs on the UI thread because views may be changed only there, and doInBackground
			// runs on a worker thread.
			runOnUiThread(new BitmapBlendTask(this));
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// Dismisses the blocking dialog opened in onPreExecute.
			progressDialog.dismiss();
			System.gc();
		}

		@Override
		public void onPreExecute() {
			// A non-cancelable dialog blocks touches while the filter runs, so no second filter or
			// tab switch can start meanwhile.
			progressDialog = new ProgressDialog(EffectsActivity.this);
			progressDialog.setMessage("Please Wait..");
			progressDialog.setIndeterminate(true);
			progressDialog.setIndeterminateDrawable(progressAnimation);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	/**
	 * Builds every filter thumbnail from one copy of originalBitmap scaled to a thumbSize square,
	 * so all twenty previews share a single downscale. It needs a non-null originalBitmap and a
	 * thumbSize above 0, because scaling to a zero size throws. It runs on the UI thread through
	 * ThumbnailLoadTask.
	 */
	public void updateThumbnails() {
		Log.d("effects", "thumb=" + thumbSize);
		Bitmap bmp = Bitmap.createScaledBitmap(originalBitmap, thumbSize,
				thumbSize, true);
		Bitmap topEffects = BitmapFactory.decodeResource(resources,
				R.drawable.effecttop);
		topEffects = Bitmap.createScaledBitmap(topEffects, thumbSize, thumbSize,
				true);
		// The XDR thumbnail is composed like the XDR filter case, but on an ARGB_8888 canvas at
		// thumbnail size.
		Bitmap overLay = Bitmap.createBitmap(thumbSize, thumbSize,
				bitmap_config_high);
		Canvas canvas = new Canvas(overLay);
		canvas.drawBitmap(new HighContrastCurveFilter().apply(bmp), new Matrix(), null);
		canvas.drawBitmap(topEffects, 0, 0, null);
		xdrImage.setImageBitmap(overLay);
		neshwilleImage.setImageBitmap(new NeshwilleFilter().apply(bmp));
		lordKelvinImage.setImageBitmap(new LordKelvinFilter().apply(bmp));
		gothamImage.setImageBitmap(new GothamFilter().apply(bmp));
		brannanImage.setImageBitmap(new BrannanFilter()
				.applyToneCurve(bmp));
		burnImage.setImageBitmap(new BurnFilter()
				.applyToneCurve(bmp));
		wintageImage.setImageBitmap(new WintageFilter().apply(bmp));
		goldrushImage.setImageBitmap(new GoldrushFilter().apply(bmp));
		hollywoodImage.setImageBitmap(new HollywoodFilter()
				.apply(bmp));
		greenworldImage.setImageBitmap(new GreenworldFilter().apply(bmp));
		curve1Image.setImageBitmap(new Curve1Filter()
				.applyToneCurve(bmp));
		curve2Image.setImageBitmap(new Curve2Filter()
				.applyToneCurve(bmp));
		curve3Image.setImageBitmap(new Curve3Filter()
				.applyToneCurve(bmp));
		curve4Image.setImageBitmap(new Curve4Filter()
				.applyToneCurve(bmp));
		curve6Image.setImageBitmap(new Curve6Filter()
				.applyToneCurve(bmp));
		curve7Image.setImageBitmap(new Curve7Filter()
				.applyToneCurve(bmp));
		curve8Image.setImageBitmap(new VintageCurveFilter().apply(bmp));
		curve9Image.setImageBitmap(new FadeCurveFilter().apply(bmp));
		curve10Image.setImageBitmap(new Curve10Filter()
				.applyToneCurve(bmp));
		curve11Image.setImageBitmap(new Curve11Filter()
				.applyToneCurve(bmp));
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_effects);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adViewContainer);
		adManager = new AdManager(this);
		// Loads a banner into adViewContainer through the app's AdManager.
		adManager.loadBanner(layout, "YOUR_AUDIENCE_NETWORK_BANNER_PLACEMENT_ID",
				"ca-app-pub-0000000000000000/0000000000", true);
		getSupportActionBar().setTitle("Edit Photo");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		xdrImage = (ImageView) findViewById(R.id.xdr);
		neshwilleImage = (ImageView) findViewById(R.id.neshwille);
		lordKelvinImage = (ImageView) findViewById(R.id.lordkelvin);
		gothamImage = (ImageView) findViewById(R.id.gotham);
		brannanImage = (ImageView) findViewById(R.id.brannan);
		burnImage = (ImageView) findViewById(R.id.burn);
		wintageImage = (ImageView) findViewById(R.id.wintage);
		goldrushImage = (ImageView) findViewById(R.id.goldrush);
		hollywoodImage = (ImageView) findViewById(R.id.hollywood);
		greenworldImage = (ImageView) findViewById(R.id.greenworld);
		curve1Image = (ImageView) findViewById(R.id.curve1);
		curve2Image = (ImageView) findViewById(R.id.curve2);
		curve3Image = (ImageView) findViewById(R.id.curve3);
		curve4Image = (ImageView) findViewById(R.id.curve4);
		curve6Image = (ImageView) findViewById(R.id.curve6);
		curve7Image = (ImageView) findViewById(R.id.curve7);
		curve8Image = (ImageView) findViewById(R.id.curve8);
		curve9Image = (ImageView) findViewById(R.id.curve9);
		curve10Image = (ImageView) findViewById(R.id.curve10);
		curve11Image = (ImageView) findViewById(R.id.curve11);

		// All twenty filter views share one listener, which tells them apart by view id.
		xdrImage.setOnClickListener(filterClickListener);
		neshwilleImage.setOnClickListener(filterClickListener);
		lordKelvinImage.setOnClickListener(filterClickListener);
		goldrushImage.setOnClickListener(filterClickListener);
		gothamImage.setOnClickListener(filterClickListener);
		brannanImage.setOnClickListener(filterClickListener);
		burnImage.setOnClickListener(filterClickListener);
		wintageImage.setOnClickListener(filterClickListener);
		hollywoodImage.setOnClickListener(filterClickListener);
		greenworldImage.setOnClickListener(filterClickListener);
		curve1Image.setOnClickListener(filterClickListener);
		curve2Image.setOnClickListener(filterClickListener);
		curve3Image.setOnClickListener(filterClickListener);
		curve4Image.setOnClickListener(filterClickListener);
		curve6Image.setOnClickListener(filterClickListener);
		curve7Image.setOnClickListener(filterClickListener);
		curve8Image.setOnClickListener(filterClickListener);
		curve9Image.setOnClickListener(filterClickListener);
		curve10Image.setOnClickListener(filterClickListener);
		curve11Image.setOnClickListener(filterClickListener);
		LinearLayout seek1Layout = (LinearLayout) findViewById(R.id.seek1layout);
		secondSeekLayout =
				(LinearLayout) findViewById(R.id.seek2layout);
		RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.relative);
		typeLayout = (LinearLayout) findViewById(R.id.typelayout);
		opacitySeekBar = (SeekBar) findViewById(R.id.seekbar1);
		intensitySeekBar = (SeekBar) findViewById(R.id.seekbar2);
		magicLayout = (LinearLayout) findViewById(R.id.magiclayout);
		effectsLayout = (LinearLayout) findViewById(R.id.effectslayout);
		// Only the width is used, as the travel distance of the slide animations between the
		// overlay strip and the blend bar.
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		Intent i = getIntent();
		Log.d(TAG, "String Captured");

		previewImage = (ImageView) findViewById(R.id.ImageSearch);

		effectsScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
		effectsScrollView.setMinimumHeight(thumbSize + 10);
		screenButton = (ImageView) findViewById(R.id.screen);
		lightenButton = (ImageView) findViewById(R.id.lighten);
		multiplyButton = (ImageView) findViewById(R.id.multiply);
		crossButton = (ImageView) findViewById(R.id.cross);
		rotateButton = (ImageView) findViewById(R.id.rotate);
		okButton = (ImageView) findViewById(R.id.ok);
		progressBar = (ProgressBar) findViewById(R.id.effects_progressBar);
		// Shared with every progress dialog, so they all show the same animation.
		progressAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.animation_list);
		progressBar.setIndeterminateDrawable(progressAnimation);
		// Marks the screen icon as selected, resets the other two icons, and re-blends the current
		// overlay in screen mode.
		screenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenButton.setImageResource(R.drawable.click_screen);
				lightenButton.setImageResource(R.drawable.button_lighten);
				multiplyButton.setImageResource(R.drawable.button_dark);
				new ScreenBlendTask().execute();
				blendMode = 1;
			}
		});
		lightenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenButton.setImageResource(R.drawable.button_screen);
				lightenButton.setImageResource(R.drawable.click_lighten);
				multiplyButton.setImageResource(R.drawable.button_dark);
				new LightenBlendTask().execute();
				blendMode = 2;
			}
		});
		multiplyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenButton.setImageResource(R.drawable.button_screen);
				lightenButton.setImageResource(R.drawable.button_lighten);
				multiplyButton.setImageResource(R.drawable.click_dark);
				new MultiplyBlendTask().execute();
				blendMode = 3;
			}
		});
		// Keeps the current preview and slides the blend bar out to the left while the overlay
		// strip slides in from the right. The seek bar listeners stay attached.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotation = 0;
				typeLayout.setVisibility(View.GONE);
				TranslateAnimation animation1 = new TranslateAnimation(0, -screenWidth, 0, 0);
				animation1.setDuration(1000);
				typeLayout.startAnimation(animation1);
				magicLayout.setVisibility(View.VISIBLE);
				TranslateAnimation ani = new TranslateAnimation(screenWidth, 0, 0, 0);
				ani.setDuration(1000);
				magicLayout.startAnimation(ani);
			}
		});
		// Discards the overlay: the preview goes back to originalBitmap, and both seek bar
		// listeners are removed so a later drag cannot redraw the discarded blend.
		crossButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				processedBitmap = originalBitmap;
				rotation = 0;
				opacitySeekBar.setOnSeekBarChangeListener(null);
				intensitySeekBar.setOnSeekBarChangeListener(null);
				typeLayout.setVisibility(View.GONE);
				TranslateAnimation animation1 = new TranslateAnimation(0, -screenWidth, 0, 0);
				animation1.setDuration(1000);
				typeLayout.startAnimation(animation1);
				previewImage.setImageBitmap(originalBitmap);
				magicLayout.setVisibility(View.VISIBLE);
				TranslateAnimation ani = new TranslateAnimation(screenWidth, 0, 0,
						0);
				ani.setDuration(1000);
				magicLayout.startAnimation(ani);

			}
		});

		// Each press rotates the already-rotated overlay by another 90 degrees, so the turns add
		// up. Rotating swaps width and height, and the blend tasks then stretch it back to the
		// photo's size. For example, a 1000x500 overlay becomes 500x1000 and is then scaled to an
		// 800x600 photo.
		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the re-blend so its onPostExecute keeps the user's intensity and
				// opacity instead of resetting them.
				isRotated = true;
				rotation += 90;
				rotation %= 360;

				Bitmap tmpBmp = overlayBitmap;
				try {
					Matrix mat = new Matrix();
					mat.postRotate(90);
					tmpBmp = Bitmap.createBitmap(tmpBmp, 0, 0,
							tmpBmp.getWidth(), tmpBmp.getHeight(), mat, true);
				} catch (Exception e) {
					// keeps the unrotated overlay if rotating fails
				}
				overlayBitmap = tmpBmp;

				// Re-runs whichever blend mode is selected, using the rotated overlay.
				switch (blendMode) {
				case 1:
					new ScreenBlendTask().execute();
					break;
				case 2:
					new LightenBlendTask().execute();
					break;
				case 3:
					new MultiplyBlendTask().execute();
					break;
				default:
					break;
				}

			}
		});
		// A long press on the preview offers to reset the photo.
		previewImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {

				new AlertDialog.Builder(EffectsActivity.this)
						.setTitle(
								getResources().getString(R.string.really_reset))
						.setMessage(
								getResources().getString(R.string.sure_reset))
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// Reset reloads the photo from the launching intent,
										// discarding every applied effect and overlay. A pending
										// preview is cancelled first, as its Cancel does, so the
										// hidden tab shows again.
										try {
											if (binding.applyEffectLayout.isShown()) {
												binding.cancelEffectButton.performClick();
											}
											if (binding.applyOverlayLayout.isShown()) {
												binding.cancelOverlayButton.performClick();
											}
											binding.applyOverlayLayout.setVisibility(View.INVISIBLE);
											binding.applyEffectLayout.setVisibility(View.INVISIBLE);
											binding.typeLayout.setVisibility(View.INVISIBLE);
											Intent tempIntent = getIntent();
											// Reads the same cropper result that loadInputImage
											// read, so the reset shows the photo as first loaded.
											Uri selectedImage = CropImage.getActivityResult(tempIntent).getUri();
											originalBitmap = MediaStore.Images.Media
													.getBitmap(
															getContentResolver(),
															selectedImage);
											previewImage
													.setImageBitmap(originalBitmap);
										} catch (IOException e) {
											e.printStackTrace();
										}

									}
								}).setNegativeButton(android.R.string.no, null)
						.create().show();
				return false;
			}

		});
		// FilterApplyTask and updateThumbnails read this field. Neither can run before onCreate
		// returns, so it is set in time.
		resources = getResources();
		// Switches to the filter tab unless an effect preview is waiting for apply or cancel.
		binding.textEffects.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(binding.applyEffectLayout.isShown()){
					return;
				}
				effectsLayout.setVisibility(View.VISIBLE);
				typeLayout.setVisibility(View.GONE);
				magicLayout.setVisibility(View.GONE);
				secondSeekLayout.setVisibility(View.GONE);
				binding.indicator1.setVisibility(View.VISIBLE);
				binding.indicator2.setVisibility(View.INVISIBLE);
			}
		});
		// Switches to the overlay tab unless an overlay preview is waiting for apply or cancel.
		binding.textOverlay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(binding.applyOverlayLayout.isShown()){
					return;
				}
				effectsLayout.setVisibility(View.GONE);
				typeLayout.setVisibility(View.GONE);
				magicLayout.setVisibility(View.VISIBLE);
				secondSeekLayout.setVisibility(View.VISIBLE);
				binding.indicator1.setVisibility(View.INVISIBLE);
				binding.indicator2.setVisibility(View.VISIBLE);
			}
		});
		// Commits the effect: the shown bitmap becomes originalBitmap, so later filters and blends
		// build on it. The cast holds because the preview is only ever set with setImageBitmap,
		// which wraps the bitmap in a BitmapDrawable.
		binding.applyEffectText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				originalBitmap = ((BitmapDrawable)previewImage.getDrawable()).getBitmap();
				binding.applyEffectLayout.setVisibility(View.INVISIBLE);
				binding.indicator2.setVisibility(View.INVISIBLE);
				binding.textOverlay.setVisibility(View.VISIBLE);
			}
		});
		// Drops the filtered preview and shows the unchanged originalBitmap again.
		binding.cancelEffectButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				previewImage.setImageBitmap(originalBitmap);
				binding.applyEffectLayout.setVisibility(View.INVISIBLE);
				binding.indicator2.setVisibility(View.INVISIBLE);
				binding.textOverlay.setVisibility(View.VISIBLE);
			}
		});
		// Commits the overlay the same way the effect apply does, then returns from the blend bar
		// to the overlay strip.
		binding.applyOverlayText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				originalBitmap = ((BitmapDrawable)previewImage.getDrawable()).getBitmap();
				binding.applyOverlayLayout.setVisibility(View.INVISIBLE);
				binding.indicator1.setVisibility(View.INVISIBLE);
				binding.textEffects.setVisibility(View.VISIBLE);
				typeLayout.setVisibility(View.GONE);
				magicLayout.setVisibility(View.VISIBLE);
			}
		});
		// Drops the blended preview and goes back to the overlay strip, leaving originalBitmap
		// unchanged.
		binding.cancelOverlayButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				previewImage.setImageBitmap(originalBitmap);
				binding.applyOverlayLayout.setVisibility(View.INVISIBLE);
				binding.indicator1.setVisibility(View.INVISIBLE);
				binding.textEffects.setVisibility(View.VISIBLE);
				typeLayout.setVisibility(View.GONE);
				magicLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		binding.applyOverlayLayout.setVisibility(View.VISIBLE);
		binding.indicator1.setVisibility(View.VISIBLE);
		binding.textEffects.setVisibility(View.INVISIBLE);
		blendMode = 1;
		isRotated = false;
		screenButton.setImageResource(R.drawable.click_screen);
		lightenButton.setImageResource(R.drawable.button_lighten);
		multiplyButton.setImageResource(R.drawable.button_dark);
		// overlay thumbnails carry ids starting at 1000
		selectedIndex = v.getId() -1000;
		// Ids start at 1000, so a click on id 1005 gives index 5 and loads overlayIds[5].
		overlayBitmap = BitmapFactory.decodeResource(getResources(),overlayIds[selectedIndex]);
		magicLayout.setVisibility(View.GONE);
		TranslateAnimation animation1 = new TranslateAnimation(0, screenWidth, 0, 0);
		animation1.setDuration(1000);
		magicLayout.startAnimation(animation1);
		typeLayout.setVisibility(View.VISIBLE);
		TranslateAnimation ani = new TranslateAnimation(-screenWidth, 0, 0, 0);
		ani.setDuration(1000);
		typeLayout.startAnimation(ani);
		// The blend finishes asynchronously. With isRotated false, its onPostExecute sets the bars
		// to 100 and 255 again as well.
		new ScreenBlendTask().execute();
		intensitySeekBar.setProgress(100);
		opacitySeekBar.setProgress(255);



		// New listeners are attached on every overlay pick; the cross button removes them.
		opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// applies the intensity to the blended image, then draws it over the original with the chosen opacity
				int intensityProgress = intensitySeekBar.getProgress();
				Bitmap intensityBitmap =
						filteredBitmap;
				int startOffset = 0;
				int bitmapHeight = intensityBitmap.getHeight();
				int bitmapWidth = intensityBitmap.getWidth();
				StrengthFilter strengthFilter = new StrengthFilter();
				// Progress 50 gives strength 0.5 and progress 100 gives 1.0.
				strengthFilter.strength = (float) intensityProgress / 100F;
				strengthFilter.enabled = false;
				int[] intensityPixels = strengthFilter.apply(BitmapPixels
						.argb(intensityBitmap), bitmapWidth, bitmapHeight);
				// The stride equals the width, because the pixel array holds the rows packed back
				// to back.
				processedBitmap = Bitmap.createBitmap(intensityPixels,
						startOffset, bitmapWidth, bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);

				int opacityProgress = opacitySeekBar.getProgress();
				Bitmap backgroundBitmap = originalBitmap;
				Bitmap overlayBitmap2 = processedBitmap;

				Bitmap stampBackgroundBitmap = backgroundBitmap;
				// Stretched to the background's size, so the two layers line up even when the
				// filtered bitmap has other dimensions.
				overlayBitmap2 = Bitmap.createScaledBitmap(overlayBitmap2,
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						true);
				processedBitmap = Bitmap.createBitmap(
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						backgroundBitmap.getConfig());
				Matrix matrix = new Matrix();
				Paint paint = new Paint();
				// 255 draws the blend fully opaque, 128 about half over the original, and 0 leaves
				// only the original visible.
				paint.setAlpha(opacityProgress);
				Log.d("Curve Task",
						Integer.toString(opacityProgress));
				Canvas canvas = new Canvas(processedBitmap);
				// The background is drawn first and the blended layer second, at the chosen alpha,
				// so opacity mixes between the plain photo and the blend.
				canvas.drawBitmap(stampBackgroundBitmap, matrix, null);
				canvas.drawBitmap(overlayBitmap2, matrix, paint);
				// The scaled layer is already drawn into processedBitmap, so its memory is freed
				// here.
				overlayBitmap2.recycle();
				System.gc();
				previewImage.setImageBitmap(processedBitmap);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
			}
		});

		// Builds the same composite as the opacity listener. Releasing either bar recomputes from
		// both bars' current values.
		intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int intensityProgress = intensitySeekBar.getProgress();
				Bitmap intensityBitmap =
						filteredBitmap;
				int startOffset = 0;
				int bitmapHeight = intensityBitmap.getHeight();
				int bitmapWidth = intensityBitmap.getWidth();
				StrengthFilter strengthFilter = new StrengthFilter();
				strengthFilter.strength = (float) intensityProgress / 100F;
				strengthFilter.enabled = false;
				int[] intensityPixels = strengthFilter.apply(BitmapPixels
						.argb(intensityBitmap), bitmapWidth, bitmapHeight);
				processedBitmap = Bitmap.createBitmap(intensityPixels,
						startOffset, bitmapWidth, bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);

				int opacityProgress = opacitySeekBar.getProgress();
				Bitmap backgroundBitmap = originalBitmap;
				Bitmap overlayBitmap2 = processedBitmap;

				Bitmap stampBackgroundBitmap = backgroundBitmap;
				overlayBitmap2 = Bitmap.createScaledBitmap(overlayBitmap2,
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						true);
				processedBitmap = Bitmap.createBitmap(
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						backgroundBitmap.getConfig());
				Matrix matrix = new Matrix();
				Paint paint = new Paint();
				paint.setAlpha(opacityProgress);
				Log.d("Curve Task",
						Integer.toString(opacityProgress));
				Canvas canvas = new Canvas(processedBitmap);
				canvas.drawBitmap(stampBackgroundBitmap, matrix, null);
				canvas.drawBitmap(overlayBitmap2, matrix, paint);
				overlayBitmap2.recycle();
				System.gc();
				previewImage.setImageBitmap(processedBitmap);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
			}
		});

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Makes the setup in onWindowFocusChanged run once; later focus changes, such as dialogs
	 * closing, skip it.
	 */
	public boolean isFirstFocus=true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("effects","focus first="+isFirstFocus);
		if (isFirstFocus) {
			// The filter thumbnail height becomes the size of every thumbnail.
			thumbSize = binding.curve11Image.getHeight();
			// This must run before ThumbnailLoadTask, because updateThumbnails scales
			// originalBitmap, which an unreadable photo leaves null as it closes the screen.
			loadInputImage();
			if (originalBitmap != null) {
				new ThumbnailLoadTask().execute();
			}

			// One set of layout params is shared by all overlay thumbnails: wrap content with a
			// 5-pixel right margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 5, 0);
			params.gravity = 17;
			for (int i = 0; i < overlayIds.length; i++) {
				thumbnailViews[i] = new ImageView(getApplicationContext());
				thumbnailViews[i].setAdjustViewBounds(true);
				thumbnailViews[i].setMaxHeight(thumbSize);
				thumbnailViews[i].setMaxWidth(thumbSize);
				thumbnailViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
				thumbnailViews[i].setLayoutParams(params);
				thumbnailViews[i].setImageResource(thumbnailIds[i]);
				// The view id encodes the index: view 0 gets 1000, and onClick subtracts 1000 to
				// find overlayIds[0].
				thumbnailViews[i].setId(1000+i);
				magicLayout.addView(thumbnailViews[i]);
				// The activity itself handles these clicks in onClick(View).
				thumbnailViews[i].setOnClickListener(this);
			}
		}
		// Cleared after every call, so the block above runs at most once per activity instance.
		isFirstFocus=false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("on destroy ", "called");
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		String mPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "BokehEffectsTemp" + "/";
		File dir = new File(mPath);
		deleteRecursively(dir);
		System.gc();

	}

	/**
	 * Deletes depth-first, because a directory can be deleted only once it is empty. It stops and
	 * returns false at the first child that cannot be deleted. A plain file is simply deleted, and
	 * a path that does not exist returns false because File.delete fails.
	 */
	public static boolean deleteRecursively(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Decodes the full-size photo from the URI in the cropper result carried by the launching
	 * intent. On any exception it shows a storage message and finishes the activity, which leaves
	 * originalBitmap null on the first load. filteredBitmap is set afterwards in both cases, so
	 * the seek bars have a source before any blend runs.
	 */
	public void loadInputImage() {
		try {
			Intent tempIntent = getIntent();
			Uri selectedImage = CropImage.getActivityResult(tempIntent).getUri();
			originalBitmap = MediaStore.Images.Media.getBitmap(
					getContentResolver(), selectedImage);
			previewImage.setImageBitmap(originalBitmap);
			processedBitmap = originalBitmap;
			Bitmap.createScaledBitmap(originalBitmap, thumbSize, thumbSize, true);

		} catch (Exception e) {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.memory_unmount), Toast.LENGTH_SHORT).show();
			finish();
		}
		filteredBitmap = originalBitmap;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.save) {
			boolean result = true;
			// Before API 23, storage permission is granted at install, so only newer versions
			// check at run time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					result = false;
			}
			if (result) {
				new SaveImageTask().execute();
			} else {
				// The answer arrives in onRequestPermissionsResult, which starts the save if it
				// was granted.
				requestWritePermission(REQUEST_CODE);
			}

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Writes the bitmap the preview shows to a JPEG under BokehEffects on external storage. It
	 * then asks the media scanner to index the file and inserts a MediaStore row for it. On
	 * success it opens the Share screen with the file path.
	 */
	public class SaveImageTask extends AsyncTask<Void, Integer, Void> {
		public ProgressDialog progressDialog;
		/**
		 * 1 only after the JPEG is written, flushed and closed; onPostExecute picks its toast by
		 * this value.
		 */
		public int saveSuccess = 0;
		public String savedPath;

		@Override
		public Void doInBackground(Void... arg0) {
			try {
				String path = Environment.getExternalStorageDirectory()
						.toString();
				File file = new File(path + "/" + "BokehEffects");
				file.mkdirs();
				// A millisecond timestamp in the name keeps saves made at different moments from
				// overwriting each other.
				savedPath = path + "/" + "BokehEffects" + "/"
						+ "Image" + String.valueOf(System.currentTimeMillis())
						+ ".jpg";
				outputFile = new File(savedPath);

				try {
					FileOutputStream out = new FileOutputStream(outputFile);
					BitmapDrawable bitmapDrawable = (BitmapDrawable) previewImage
							.getDrawable();
					Bitmap bitmap = bitmapDrawable.getBitmap();
					// JPEG at quality 100. saveSuccess is set after flush and close, so an
					// IOException from either leaves it at 0; the scan then finds the whole file.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					saveSuccess = 1;
					// The listener is handed this task and is notified when the scan of the single
					// path completes.
					MediaScannerConnection.scanFile(EffectsActivity.this,
							new String[] { outputFile.toString() }, null,
							new MediaScanListener(this));
					// Registers the file by its absolute path in the external images table.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA,
							outputFile.getAbsolutePath());
					EffectsActivity.this
							.getContentResolver()
							.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// Called on the UI thread after doInBackground, whatever the outcome.
			progressDialog.dismiss();
			Log.d("", "Pre Share Activity Async Ended");
			if (saveSuccess == 1) {
				Toast.makeText(EffectsActivity.this,
						getResources().getString(R.string.pic_saved),
						Toast.LENGTH_SHORT).show();
				// Share gets the saved file's path under the "picture" extra.
				Intent in = new Intent(EffectsActivity.this, Share.class);
				in.putExtra("picture",savedPath);
				startActivity(in);
				// An interstitial is shown only if one has already loaded; none is requested here.
				if(adManager.isInterstitialReady()){
					adManager.showInterstitial();
				}
			} else {
				Toast.makeText(EffectsActivity.this,
						getResources().getString(R.string.not_saved),
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPreExecute() {
			progressDialog = new ProgressDialog(EffectsActivity.this);
			progressDialog.setMessage("Please Wait..");
			progressDialog.setIndeterminate(true);
			progressDialog.setIndeterminateDrawable(progressAnimation);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public void onProgressUpdate(Integer... values) {

		}
	}

	/**
	 * Draws the overlay, scaled to the photo's size and copied to the photo's config, then draws
	 * the photo over it in SCREEN mode. Per channel the result is a + b - a*b, so 0.5 over 0.5
	 * gives 0.75, never darker than either layer. Unlike the other two blend tasks, this one also
	 * sets processedBitmap in the background.
	 */
	public class ScreenBlendTask extends AsyncTask<Void, Integer, Void> {

		@Override
		public Void doInBackground(Void... params) {
			Bitmap stampBackgroundBitmap = originalBitmap;
			// The copy matches the background's config, so both layers share one pixel format.
			Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap,
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(), true).copy(
					stampBackgroundBitmap.getConfig(), true);
			Bitmap bmOverlay = Bitmap.createBitmap(
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(),
					stampBackgroundBitmap.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(scaledOverlay, 0, 0, null);
			Paint paint2 = new Paint();
			paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
			canvas.drawBitmap(stampBackgroundBitmap, 0, 0, paint2);
			scaledOverlay.recycle();
			System.gc();
			filteredBitmap = bmOverlay;
			processedBitmap = filteredBitmap;
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			progressBar.setVisibility(View.INVISIBLE);
			// After a rotation, the new blend is composited with the current intensity and
			// opacity, as the seek bar listeners do. Otherwise the bars reset to 100 and 255 and
			// the raw blend is shown.
			if (isRotated) {
				int intensityProgress = intensitySeekBar.getProgress();
				Bitmap intensityBitmap =
						filteredBitmap;
				int startOffset = 0;
				int bitmapHeight = intensityBitmap.getHeight();
				int bitmapWidth = intensityBitmap.getWidth();
				StrengthFilter strengthFilter = new StrengthFilter();
				strengthFilter.strength = (float) intensityProgress / 100F;
				strengthFilter.enabled = false;
				int[] intensityPixels = strengthFilter.apply(BitmapPixels
						.argb(intensityBitmap), bitmapWidth, bitmapHeight);
				processedBitmap = Bitmap.createBitmap(intensityPixels,
						startOffset, bitmapWidth, bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);
				int opacityProgress = opacitySeekBar.getProgress();
				Bitmap backgroundBitmap = originalBitmap;
				Bitmap overlayBitmap2 = processedBitmap;

				Bitmap stampBackgroundBitmap = backgroundBitmap;
				overlayBitmap2 = Bitmap.createScaledBitmap(overlayBitmap2,
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						true);
				processedBitmap = Bitmap.createBitmap(
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						backgroundBitmap.getConfig());
				Matrix matrix = new Matrix();
				Paint paint = new Paint();
				paint.setAlpha(opacityProgress);
				Log.d("Curve Task",
						Integer.toString(opacityProgress));
				Canvas canvas = new Canvas(processedBitmap);
				canvas.drawBitmap(stampBackgroundBitmap, matrix, null);
				canvas.drawBitmap(overlayBitmap2, matrix, paint);
				overlayBitmap2.recycle();
				System.gc();
				previewImage.setImageBitmap(processedBitmap);
			} else {
				intensitySeekBar.setProgress(100);
				opacitySeekBar.setProgress(255);
				previewImage.setImageBitmap(filteredBitmap);
				processedBitmap = filteredBitmap;
			}
		}

		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same steps as ScreenBlendTask, but in LIGHTEN mode, which keeps the larger channel value of
	 * opaque pixels: 0.3 against 0.7 gives 0.7.
	 */
	public class LightenBlendTask extends AsyncTask<Void, Integer, Void> {
		@Override
		public Void doInBackground(Void... arg0) {
			Bitmap stampBackgroundBitmap = originalBitmap;
			Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap,
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(), true).copy(
					stampBackgroundBitmap.getConfig(), true);
			Bitmap bmOverlay = Bitmap.createBitmap(
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(),
					stampBackgroundBitmap.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(scaledOverlay, 0, 0, null);
			Paint paint2 = new Paint();
			paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			canvas.drawBitmap(stampBackgroundBitmap, 0, 0, paint2);
			scaledOverlay.recycle();
			System.gc();
			filteredBitmap = bmOverlay;
			return null;
		}

		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPostExecute(Void result) {
			progressBar.setVisibility(View.INVISIBLE);
			// After a rotation, it keeps the user's intensity and opacity and recomposites;
			// otherwise it resets the bars and shows the raw blend.
			if (isRotated) {
				int intensityProgress = intensitySeekBar.getProgress();
				Bitmap intensityBitmap =
						filteredBitmap;
				int startOffset = 0;
				int bitmapHeight = intensityBitmap.getHeight();
				int bitmapWidth = intensityBitmap.getWidth();
				StrengthFilter strengthFilter = new StrengthFilter();
				strengthFilter.strength = (float) intensityProgress / 100F;
				strengthFilter.enabled = false;
				int[] intensityPixels = strengthFilter.apply(BitmapPixels
						.argb(intensityBitmap), bitmapWidth, bitmapHeight);
				processedBitmap = Bitmap.createBitmap(intensityPixels,
						startOffset, bitmapWidth, bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);

				int opacityProgress = opacitySeekBar.getProgress();
				Bitmap backgroundBitmap = originalBitmap;
				Bitmap overlayBitmap2 = processedBitmap;

				Bitmap stampBackgroundBitmap = backgroundBitmap;
				overlayBitmap2 = Bitmap.createScaledBitmap(overlayBitmap2,
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						true);
				processedBitmap = Bitmap.createBitmap(
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						backgroundBitmap.getConfig());
				Matrix matrix = new Matrix();
				Paint paint = new Paint();
				paint.setAlpha(opacityProgress);
				Log.d("Curve Task",
						Integer.toString(opacityProgress));
				Canvas canvas = new Canvas(processedBitmap);
				canvas.drawBitmap(stampBackgroundBitmap, matrix, null);
				canvas.drawBitmap(overlayBitmap2, matrix, paint);
				overlayBitmap2.recycle();
				System.gc();
				previewImage.setImageBitmap(processedBitmap);
			} else {
				intensitySeekBar.setProgress(100);
				opacitySeekBar.setProgress(255);
				previewImage.setImageBitmap(filteredBitmap);
				processedBitmap = filteredBitmap;

			}
		}
	}

	/**
	 * Same steps as ScreenBlendTask, but in MULTIPLY mode, which multiplies channel values, so 0.5
	 * by 0.5 gives 0.25, never lighter than either layer.
	 */
	public class MultiplyBlendTask extends AsyncTask<Void, Integer, Void> {

		@Override
		public Void doInBackground(Void... arg0) {
			Bitmap stampBackgroundBitmap = originalBitmap;
			Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlayBitmap,
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(), true).copy(
					stampBackgroundBitmap.getConfig(), true);
			Bitmap bmOverlay = Bitmap.createBitmap(
					stampBackgroundBitmap.getWidth(),
					stampBackgroundBitmap.getHeight(),
					stampBackgroundBitmap.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(scaledOverlay, 0, 0, null);
			Paint paint2 = new Paint();
			paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
			canvas.drawBitmap(stampBackgroundBitmap, 0, 0, paint2);
			scaledOverlay.recycle();
			System.gc();
			filteredBitmap = bmOverlay;
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			progressBar.setVisibility(View.INVISIBLE);
			// After a rotation, it keeps the user's intensity and opacity and recomposites;
			// otherwise it resets the bars and shows the raw blend.
			if (isRotated) {
				int intensityProgress = intensitySeekBar.getProgress();
				Bitmap intensityBitmap =
						filteredBitmap;
				int startOffset = 0;
				int bitmapHeight = intensityBitmap.getHeight();
				int bitmapWidth = intensityBitmap.getWidth();
				StrengthFilter strengthFilter = new StrengthFilter();
				strengthFilter.strength = (float) intensityProgress / 100F;
				strengthFilter.enabled = false;
				int[] intensityPixels = strengthFilter.apply(BitmapPixels
						.argb(intensityBitmap), bitmapWidth, bitmapHeight);
				processedBitmap = Bitmap.createBitmap(intensityPixels,
						startOffset, bitmapWidth, bitmapWidth, bitmapHeight,
						Bitmap.Config.ARGB_8888);

				int opacityProgress = opacitySeekBar.getProgress();
				Bitmap backgroundBitmap = originalBitmap;
				Bitmap overlayBitmap2 = processedBitmap;

				Bitmap stampBackgroundBitmap = backgroundBitmap;
				overlayBitmap2 = Bitmap.createScaledBitmap(overlayBitmap2,
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						true);
				processedBitmap = Bitmap.createBitmap(
						backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
						backgroundBitmap.getConfig());
				Matrix matrix = new Matrix();
				Paint paint = new Paint();
				paint.setAlpha(opacityProgress);
				Log.d("Curve Task",
						Integer.toString(opacityProgress));
				Canvas canvas = new Canvas(processedBitmap);
				canvas.drawBitmap(stampBackgroundBitmap, matrix, null);
				canvas.drawBitmap(overlayBitmap2, matrix, paint);
				overlayBitmap2.recycle();
				System.gc();
				previewImage.setImageBitmap(processedBitmap);
			} else {
				intensitySeekBar.setProgress(100);
				opacitySeekBar.setProgress(255);
				previewImage.setImageBitmap(filteredBitmap);
				processedBitmap = filteredBitmap;
			}
		}

		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The worker thread does no image work. Its only effect is to queue updateThumbnails as a
	 * later message on the UI thread, after the first focus change has returned.
	 */
	public class ThumbnailLoadTask extends AsyncTask<Void, Integer, Void> {

		@Override
		public Void doInBackground(Void... params) {
			// thumbnails are drawn on the UI thread through onProgressUpdate
			publishProgress();
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
		}

		@Override
		public void onProgressUpdate(Integer... values) {
			updateThumbnails();
		}

		@Override
		public void onPreExecute() {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!adManager.isInterstitialReady()){
			Log.d("effects","loading full screen ad");
			adManager.loadInterstitial("YOUR_AUDIENCE_NETWORK_INTERSTITIAL_PLACEMENT_ID",
					"ca-app-pub-0000000000000000/1111111111",true);
		}

	}

	@TargetApi(23)
	public final void requestWritePermission(int i) {
		if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(this, "Please Provide Permission for image loading.", Toast.LENGTH_LONG).show();
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					i);
		} else {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					i);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(getApplicationContext(), "Thank you for providing permission.",
							Toast.LENGTH_SHORT).show();
					new SaveImageTask().execute();
				} else {
					androidx.appcompat.app.AlertDialog.Builder adb = new androidx.appcompat.app.AlertDialog.Builder(this);
					// dialog title, message and icon
					adb.setTitle("Permission");
					adb.setMessage("Provide Permission to save Image");
					adb.setIcon(android.R.drawable.ic_dialog_alert);
					// positive button text and listener
					adb.setPositiveButton("Provide Permission", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							requestWritePermission(REQUEST_CODE);
						}
					});
					// negative button text and listener
					adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getApplicationContext(), "Image will not be uploaded",
									Toast.LENGTH_SHORT).show();
						}
					});
					adb.create().show();
				}
				break;
			}
		}
	}
}
