/*
 * Screen that shows a saved image and sends it to other apps. onCreate reads a file path from the
 * "picture" extra, decodes it into the preview, loads a banner ad, and wires the four buttons to
 * this class as both click and touch listener. Clicks go through onClick to shareImage with either
 * no package or a fixed app package, and touches swap each button between its pressed and normal
 * drawables.
 */
package com.renlerel.bokeheffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.core.AdManager;

import java.io.File;

public class Share extends AppCompatActivity implements  View.OnClickListener,View.OnTouchListener {
    public ImageView shareButton,facebookButton,instagramButton,whatsappButton,savedImageView;
    /**
     * Built in onCreate from imagePath and passed to shareImage by every button.
     */
    public File imageFile;
    public String imagePath;
    public Bitmap bitmap;
    public ProgressBar progressBar;
    public AnimationDrawable loadingAnimation;
    /**
     * Below API 24 the stream is a plain file Uri and no target package is set. From 24 on it is a
     * FileProvider content Uri with read access granted, and a non-empty packageName limits the
     * intent to that app. The type is image/png in both cases.
     */
    public void shareImage(String packageName, File fileName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName));

        }
        else {

            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileName);

            // An empty string leaves the intent open to any app that accepts ACTION_SEND with this
            // type.
            if (!packageName.equals("")) {
                intent.setPackage(packageName);
            }
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // The grant lets the receiving app read the content Uri, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.setType("image/png");

        try {
            startActivity(intent);

        }
        catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "App is not installed", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onClick(View v) {
        // Each button id maps to one share target; the general share button passes an empty
        // package.
        switch (v.getId()) {

            case R.id.share:
                shareImage("", imageFile);

                break;

            case R.id.share_fb:
                shareImage("com.facebook.katana", imageFile);

                break;
            case R.id.share_insta:
                shareImage("com.instagram.android", imageFile);

                break;
            case R.id.share_whatsapp:

                shareImage("com.whatsapp", imageFile);

                break;



        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        RelativeLayout container = findViewById(R.id.adViewContainer);
        AdManager adHelper = new AdManager(this);
        adHelper.loadBanner(container, "FACEBOOK_BANNER_PLACEMENT_ID", "ADMOB_BANNER_UNIT_ID", true);
        Log.d("", "Share Activity content view set");
        imagePath = getIntent().getStringExtra("picture");
        // decodeFile returns null when the file cannot be decoded, which leaves the preview empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        // getSupportActionBar is called without a null check, so the activity's theme must provide
        // an action bar.
        getSupportActionBar().setTitle("Share Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        savedImageView=findViewById(R.id.ImageSaved);
        savedImageView.setImageBitmap(bitmap);

        progressBar = findViewById(R.id.effects_progressBar);
        loadingAnimation = (AnimationDrawable)getResources().getDrawable(R.drawable.animation_list);
        progressBar.setIndeterminateDrawable(loadingAnimation);
        facebookButton=findViewById(R.id.share_fb);

        instagramButton =findViewById(R.id.share_insta);
        shareButton =findViewById(R.id.share);
        whatsappButton =findViewById(R.id.share_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        facebookButton.setOnTouchListener(this);
        instagramButton.setOnTouchListener(this);
        shareButton.setOnTouchListener(this);
        whatsappButton.setOnTouchListener(this);
        // The File is built from the same path as the preview, so sharing sends the displayed
        // image file.
        imageFile = new File(imagePath);
        Log.d("share","file exists="+imageFile.exists());
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN shows the click_ variant of the touched button's image, and ACTION_UP below
        // restores the normal one.
        if (event.getAction()== MotionEvent.ACTION_DOWN){

            Log.d("Down","save");
            switch (v.getId()) {
                case R.id.share:
                    shareButton.setImageResource(R.drawable.click_share);
                    break;
                case R.id.share_fb:
                    facebookButton.setImageResource(R.drawable.click_sharefb);
                    break;
                case R.id.share_insta:
                    instagramButton.setImageResource(R.drawable.click_insta);
                    break;
                case R.id.share_whatsapp:
                    whatsappButton.setImageResource(R.drawable.click_us);
                    break;
            }
        }
        if (event.getAction()== MotionEvent.ACTION_UP){
            Log.d("up","save");
            switch (v.getId()) {
                case R.id.share:
                    shareButton.setImageResource(R.drawable.share);

                    break;
                case R.id.share_fb:
                    facebookButton.setImageResource(R.drawable.share_fb);

                    break;
                case R.id.share_insta:
                    instagramButton.setImageResource(R.drawable.share_insta);

                    break;

                case R.id.share_whatsapp:
                    whatsappButton.setImageResource(R.drawable.share_whatsapp);

                    break;
            }

        }
        // Returning false leaves the event unconsumed, so the view still handles it and onClick
        // fires on release.
        return false;
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
