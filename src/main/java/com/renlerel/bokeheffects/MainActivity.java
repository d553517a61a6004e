/*
 * Home screen that turns a gallery pick or a camera photo into a square crop and hands the crop
 * result to EffectsActivity. When a permission check fails, the gallery and camera buttons ask for
 * access, and onRequestPermissionsResult resumes the same action once it is granted. The picked
 * Uri, or the photoUri the camera wrote to, goes to cropImage, and its result returns to
 * onActivityResult under code 203.
 */
package com.renlerel.bokeheffects;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.core.AdManager;
import app.ui.databinding.MenuButtonsBinding;

import com.google.android.gms.ads.MobileAds;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class MainActivity extends AppCompatActivity
{
    public MenuButtonsBinding binding;
    public AdManager adHelper;

    public static boolean checkStoragePermission(MainActivity activityInstance) {
        return  activityInstance.hasStoragePermission();
    }
    /**
     * Content Uri of the file the camera is asked to write. openCamera sets it, onActivityResult
     * reads it under TAKE_PHOTO_CODE, and the saved state carries it across recreation.
     */
    public Uri photoUri;
    /**
     * Codes 10, 11 and 203 tag activity results, while 2, 3 and 4 tag permission requests; each
     * group arrives in its own callback.
     */
    private static final int PICK_IMAGE = 10;
    private static final int TAKE_PHOTO_CODE = 11;
    private static final int GALLERY_CAMERA_CROP_CODE = 203;
    private static final int PERMISSION_CAMERA_ACTION = 3;
    private static final int PERMISSION_CAMERA_GRANT = 4;
    private static final int PERMISSION_GALLERY_ACTION = 2;

    /**
     * Reached only from openCamera when the camera or storage check fails, which happens only on
     * API 23 and up. A camera permission already held comes back granted, and the storage request
     * follows from there. Both branches send PERMISSION_CAMERA_ACTION, so the result reaches the
     * camera branch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermission() {

        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_ACTION);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_ACTION);
        }
    }


    /**
     * Asks for write access to external storage, using the caller's number as the request code so
     * onRequestPermissionsResult knows which flow to resume: 2 reruns the gallery button, and 4
     * continues the camera flow. Both branches issue the same request.
     */
    @TargetApi(Build.VERSION_CODES.M)

    public final void requestStoragePermission(final int gallery) {

        if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Please Provide Permission for image loading.", Toast.LENGTH_LONG).show();
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, gallery);
        } else {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, gallery);
        }


    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch runs only for RESULT_OK, or the crop screen's error code 204; cancelled
        // pickers, captures and crops are dropped here.
        if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            //If Gallery image
            if (requestCode == PICK_IMAGE) {
                // The chosen image's Uri comes from the returned intent and goes straight to the
                // crop screen.
                cropImage(data.getData());
            }
            // RESULT_OK is tested again because the outer check also lets code 204 through. The
            // camera returns no Uri, so the one stored by openCamera is used.
            if (requestCode == TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
                cropImage(photoUri);
            }
            Log.d("upload", "result code=" + resultCode);

            if (requestCode == GALLERY_CAMERA_CROP_CODE) {
                try {
                    Log.d("upload", "result code2=" + resultCode);

                    // Parsed before the branch so the error path can log result.getError(); any
                    // exception from parsing or launching is caught below and only printed.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        Log.d("upload", "result ok=" + resultCode);
                        Intent intent = new Intent(MainActivity.this, EffectsActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                        // The ad is shown only if loading has finished; otherwise the flow goes on
                        // without one.
                        if (adHelper.isInterstitialReady()) {
                            adHelper.showInterstitial();
                        }
                    }
                    else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Log.d("upload", "error=" + result.getError());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this activity; photoUri comes back from the saved state.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        MobileAds.initialize(getApplicationContext(),
                "ADMOB_APP_ID");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        adHelper = new AdManager(this);
        // Loading starts here, well before any crop completes, so an interstitial may be ready
        // when onActivityResult checks for one.
        adHelper.loadInterstitial("FACEBOOK_INTERSTITIAL_PLACEMENT_ID", "ADMOB_INTERSTITIAL_UNIT_ID", false);

        binding.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With storage access, this opens a chooser for any image type under code 10.
                // Without it, it asks for storage under code 2, and a grant for that code clicks
                // this button again.
                if (checkStoragePermission(MainActivity.this)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE);
                } else {
                    requestStoragePermissionForActivity(MainActivity.this, PERMISSION_GALLERY_ACTION);
                }
            }
        });
        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        binding.shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/*");
                // The share text is the app name followed by the store link built from this
                // package's name.
                String shareBodyText = "Try this awesome app- " + getString(R.string.app_name) + "https://play.google.com/store/apps/details?id="
                        + getPackageName();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                sharingIntent
                        .putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_title)));
            }
        });
        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample+Studio")));
            }
        });
        binding.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        });

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; without it, photoUri would be null in a new
        // instance when the camera result arrives.
        outState.putParcelable("photoUri", photoUri);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_GALLERY_ACTION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Thank you for providing permission.", Toast.LENGTH_SHORT).show();
                // performClick runs the gallery listener again, which now passes the storage check
                // and opens the picker.
                binding.galleryButton.performClick();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Permission");
                builder.setMessage("Provide Permission to upload images");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Provide Permission", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Provide Permission repeats the same request under code 2, so the dialog
                        // can come back until access is given or the user cancels.
                        requestStoragePermissionForActivity(MainActivity.this, PERMISSION_GALLERY_ACTION);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "Image will not be uploaded", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.create().show();
            }
        }else if(requestCode==PERMISSION_CAMERA_ACTION||requestCode==PERMISSION_CAMERA_GRANT){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Example: camera granted under 3 with storage missing asks for storage under 4. A
                // grant there lands here again, storage now passes, and openCamera starts the
                // capture. A denial under either code ends the flow with no message.
                if (hasStoragePermission()){
                    openCamera();
                }else {
                    requestStoragePermission(PERMISSION_CAMERA_GRANT);
                }
            }
        }

    }
    /**
     * Below API 23 permissions are granted at install time, so this returns true without asking.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        int permissionResult = checkSelfPermission(WRITE_EXTERNAL_STORAGE);
        return permissionResult == PackageManager.PERMISSION_GRANTED;
    }
    public boolean hasCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        int permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return permissionResult == PackageManager.PERMISSION_GRANTED;
    }
    public void openCamera() {

        // Both checks must pass. If either fails, requestCameraPermission asks for the camera, and
        // storage follows from its result.
        if (hasCameraPermission() && hasStoragePermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            // The file name is the current time in milliseconds plus .jpg, in the external storage
            // root, so each capture gets a new name.
            File photo = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
            // The authority is the package name plus ".provider". FileProvider.getUriForFile
            // throws IllegalArgumentException unless a provider with that authority is configured
            // to cover this path.
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);

        } else {
            requestCameraPermission();
        }
    }
    public static void requestStoragePermissionForActivity(MainActivity activity, int permission) {
        activity.requestStoragePermission(permission);
    }
    /**
     * Starts CropImageActivity on the given Uri with guidelines on and a locked 1:1 aspect ratio,
     * passing the source and options in a bundle under the string keys below. The result returns
     * under code 203.
     */
    public final void cropImage(Uri uri) {
        try {
            CropImageOptions mOptions=new CropImageOptions();
            mOptions.guidelines = CropImageView.Guidelines.ON;

            mOptions.aspectRatioX = 1;
            mOptions.aspectRatioY = 1;
            mOptions.fixAspectRatio = true;
            // validate() checks the option values before launch; anything it throws is caught
            // below, and no crop screen opens.
            mOptions.validate();


            Intent toCropImage = new Intent();
            toCropImage.setClass(MainActivity.this, CropImageActivity.class);

            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", mOptions);
            toCropImage.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(toCropImage, GALLERY_CAMERA_CROP_CODE);

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
