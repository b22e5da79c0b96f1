/*
 * Acts as the home screen: it starts the MoPub SDK, asks for camera and storage permissions, and
 * lets the user take or pick a photo that is then handed to Activity_EditPhoto_flag as intent
 * data. Camera capture uses request code 0 and a fixed image.jpg on external storage; gallery
 * picks use code 1 and are resolved to a file path through MediaStore; onActivityResult tells them
 * apart by code. Permission requests use code 124 and are repeated while any of the three is
 * denied. An info banner is shown unless a stored preference hides it.
 */
package com.telmenex.indianflagphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmenex.indianflag.holi.photo.editor.frame.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MainSdkInitListener;

public class MainActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Used both as the camera request code and as the index into the one-column MediaStore
     * projection.
     */
    public static final int DEFAULT_ZERO =0;

    public Uri imageUri;
    public Button cameraButton, wishesButton,rateAppButton, galleryButton, creationButton;
    public RelativeLayout engleInfoLayout;
    public ImageView closeBannerView;
    public MoPubInterstitial interstitial;
    public MoPubNative nativeAd;
    public LinearLayout parentView;
    public RequestParameters nativeAdRequestParameters;
    /**
     * Read from the Splace_Home preference key "show" in onCreate; true hides the info banner.
     */
    public boolean infoDismissed;
    /**
     * On API 23+ an ungranted permission is appended to the list, and the result is false only
     * when the system says no rationale should be shown, as happens before the first ask or after
     * "don't ask again". Granted permissions, or older APIs, return true and add nothing. Example:
     * CAMERA never asked is added to the list and returns false.
     */
    @SuppressLint("WrongConstant")
    public final boolean addPermissionIfUngranted(List<String> permissions, String permissionValue) {

        //Ask for Persmission
        if(Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permissionValue) != PackageManager.PERMISSION_GRANTED){
            permissions.add(permissionValue);

        if (!shouldShowRequestPermissionRationale(permissionValue)){
            return false;
        }
        }

        return true;
    }


    /**
     * True only when there is an active network that is connected or connecting; the camera and
     * gallery buttons check this before launching.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Collects every ungranted permission of the three into one list and, when the list is not
     * empty, asks for all of them in a single request with code 124. deniedPermissions holds the
     * names whose check returned false, and either branch below makes the same request.
     */
    public final void requestMissingPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> deniedPermissions = new ArrayList<>();
            List<String> permissions = new ArrayList<>();
            if(!addPermissionIfUngranted(permissions, Manifest.permission.CAMERA)){
                deniedPermissions.add("Camera");
            }
            if(!addPermissionIfUngranted(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)){
                deniedPermissions.add("Read Storage");
            }
            if(!addPermissionIfUngranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                deniedPermissions.add("Write Storage");
            }

            if(permissions.size() > 0) {
                String message;
                if(deniedPermissions.size() > 0) {
                    message = "You need to grant access to " + deniedPermissions.get(0);
                    // Names are joined with commas, e.g. ["Camera", "Read Storage"] gives "You
                    // need to grant access to Camera, Read Storage".
                    for (int i = 1; i < deniedPermissions.size(); i++) {
                        message = message + ", " + deniedPermissions.get(i);
                    }
                    if(Build.VERSION.SDK_INT >= 23){
                        requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
                    }
                }
                else{
                    if(Build.VERSION.SDK_INT >= 23){
                        requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
                    }
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled camera or picker returns a non-OK code, so neither branch below runs.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1 && resultCode == RESULT_OK && imageReturnedIntent != null) {
                Uri selectImage = imageReturnedIntent.getData();

                String[] fileColumn = {MediaStore.Images.Media.DATA};

                Log.d("11", "" + imageReturnedIntent.getData());
                // Projects only the DATA column, which holds the file path of a MediaStore image.
                Cursor c = getContentResolver().query(selectImage,
                        fileColumn, null, null, null);
                // A picked item with no row or no file path (e.g. from a document provider)
                // can't be opened by the editor, which reads a file path.
                String filePath = null;
                if (c != null && c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(fileColumn[DEFAULT_ZERO]);
                    if (columnIndex >= 0) filePath = c.getString(columnIndex);
                }
                if (c != null) c.close();
                if (filePath == null) {
                    Toast.makeText(this, "Image Not Loaded...", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.d("filePathUri", "" + filePath);

                // Uri.parse on a bare path gives a Uri with no scheme, and the editor receives it
                // as intent data in the same form as in the camera branch.
                imageUri = Uri.parse(filePath);

                Intent it = new Intent(MainActivity.this,
                        Activity_EditPhoto_flag.class);
                it.setData(imageUri);
                startActivity(it);
            }



            // Code 0 is the camera; with EXTRA_OUTPUT set, the photo lands in the file rather than
            // the result intent, so the same path is built again here instead of reading
            // imageReturnedIntent.
            if (requestCode == DEFAULT_ZERO) {

                imageUri = Uri.parse(Environment.getExternalStorageDirectory()
                        + File.separator
                        + "image.jpg");

                if (imageUri == null) {
                    return;
                }

                Intent it = new Intent(MainActivity.this,
                        Activity_EditPhoto_flag.class);
                it.setData(imageUri);
                startActivity(it);

            }

        }

    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        parentView = findViewById(R.id.parent_view);


        // The SDK is started with the ad unit id from the engle_native_mpub string, and
        // MainSdkInitListener receives this activity.
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getResources().getString(R.string.engle_native_mpub)).build();
        MoPub.initializeSdk(this, sdkConfiguration, new MainSdkInitListener(this));

        wishesButton=findViewById(R.id.wishes);

        wishesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri engleinfouri = Uri.parse("https://greetings.example/republic-day.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, engleinfouri);
                startActivity(intent);

            }
        });



        engleInfoLayout = findViewById(R.id.flag_engleinfo);
        closeBannerView = findViewById(R.id.flag_engle_cancel);
        engleInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri engleinfouri = Uri.parse("http://1237.win.qureka.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, engleinfouri);
                startActivity(intent);

            }
        });

        // Called on every onCreate; a request is only made when some permission is still missing.
        requestMissingPermissions();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());




        cameraButton = findViewById(R.id.btnCamera_flag);
        galleryButton = findViewById(R.id.btnGallery_flag);
        rateAppButton = findViewById(R.id.btnRateApp_flag);
        creationButton = findViewById(R.id.btncreation_flag);

        @SuppressLint("WrongConstant")
        View.OnClickListener picListener = new View.OnClickListener() {
            public void onClick(View v) {


                switch (v.getId()) {
                    case R.id.btnCamera_flag:
                        if (isNetworkAvailable()) {


                            // The capture target is fixed, so each new photo overwrites the
                            // previous image.jpg.
                            String filePath = Environment.getExternalStorageDirectory() + File.separator + "image.jpg";
                            File file = new File(filePath);
                            Uri outputFileUri = Uri.fromFile(file);

                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    outputFileUri);
                            // Request code 0 routes the result to the camera branch of
                            // onActivityResult.
                            startActivityForResult(intent, DEFAULT_ZERO);

                        }
                        else{
                            // Without a network the camera is not opened, and a long toast is
                            // shown instead.
                            Toast.makeText(MainActivity.this,"इंटरनेट चालु करिया", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case R.id.btnGallery_flag:
                        if (isNetworkAvailable()) {
                            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 1 routes the picked item to the MediaStore lookup in
                            // onActivityResult.
                            startActivityForResult(in, 1);

                        }
                        else{
                            Toast.makeText(MainActivity.this,"इंटरनेट चालु करिया", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case R.id.btnRateApp_flag:

                        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoeditor"));
                        startActivity(rateIntent);

                        break;
                        
                    case R.id.btncreation_flag:

                        Intent creationIntent = new Intent(MainActivity.this,Activity_PhotoCreation_flag.class);
                        startActivity(creationIntent);

                        break;
                }
            }
        };
        cameraButton.setOnClickListener(picListener);
        galleryButton.setOnClickListener(picListener);
        rateAppButton.setOnClickListener(picListener);
        creationButton.setOnClickListener(picListener);


        // Hides the banner for this activity only; the preference is not written here, so the next
        // onCreate decides again from the stored flag.
        closeBannerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                engleInfoLayout.setVisibility(View.GONE);

            }
        });

        SharedPreferences preferences = getSharedPreferences(
                "Splace_Home", MODE_PRIVATE);
        infoDismissed = preferences.getBoolean("show", false);

        if (infoDismissed) {
            engleInfoLayout.setVisibility(View.GONE);
        }
        else{
            engleInfoLayout.setVisibility(View.VISIBLE);
        }






    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Checks the field, not the callback argument, and shows the ad only when it reports
        // ready.
        if (this.interstitial.isReady()) {
            this.interstitial.show();
        }
    }

    /**
     * The remaining listener callbacks have empty bodies, so a failed load, show, click or dismiss
     * triggers nothing here.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {



        switch(requestCode) {
            case 124:
                // Prefilled with GRANTED so permissions left out of this request, because they
                // were already granted, count as granted; the system's results then overwrite the
                // entries they cover. Example: only CAMERA was asked and denied, so CAMERA maps to
                // DENIED and the else branch asks again.
                HashMap<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for(int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if(perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                }

                else {
                    // Re-requests whatever is still missing; if nothing remains ungranted,
                    // requestMissingPermissions makes no new request and the cycle stops.
                    requestMissingPermissions();
                }
                break;
            default:
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
