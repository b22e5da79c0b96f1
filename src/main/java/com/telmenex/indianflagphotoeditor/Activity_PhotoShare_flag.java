/*
 * Shows the finished photo and offers ways to send it out. Three icons each push an ACTION_SEND
 * image intent to one fixed app package, a share button opens the system chooser with the image
 * and a fixed text line, and a blinking banner opens a web page. The bitmap on screen is read from
 * the static SharedImageHolder once in onCreate, while the file path sent to other apps is read
 * from it again on every click. Going back broadcasts ACTION_CLOSE before finishing.
 */
package com.telmenex.indianflagphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.telmenex.indianflag.holi.photo.editor.frame.R;

import java.io.File;

import unnamed.SharedImageHolder;

public class Activity_PhotoShare_flag extends Activity implements View.OnClickListener  {

    /**
     * Filled in onCreate: fullviewView shows the image, shareView opens the chooser, the three app
     * icons route through onClick, and englShareView opens a web page.
     */
    public ImageView fullviewView,shareView, whatsappView, hikeView, facebookView,englShareView;


    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Any receiver registered for the ACTION_CLOSE action is told before this screen goes
        // away, and finish() then ends the activity without calling super.onBackPressed().
        sendBroadcast(new Intent("ACTION_CLOSE"));

        finish();



    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        //Define photo uri from the file path, so that receivers get a file:// uri
        Uri uri = Uri.fromFile(new File(SharedImageHolder.imagePath));

        // Create a send intent and transfer image to another application according to which button is clicked
        Intent send = new Intent(Intent.ACTION_SEND);
        // The same base intent serves every case below; only the target package set in each case
        // differs.
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);

        // A view id not listed below matches no case, so the intent built above is dropped with no
        // action.
        switch (v.getId()) {

            case R.id.photo_wtsapp_flag://WhatsApp
                try {
                    // Pinning the package sends the intent straight to that app; if the app is not
                    // installed, startActivity throws ActivityNotFoundException, and the catch
                    // turns it into a toast.
                    send.setPackage("com.whatsapp");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.photo_fb_flag://Facebook
                try {
                    send.setPackage("com.facebook.katana");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook not installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.photo_Hik_flag://Hike
                try {
                    send.setPackage("com.bsb.hike");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike not installed", Toast.LENGTH_LONG).show();
                }
                break;

        }

    }

    //Photo Share Activity
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_shareactivity_flag);



        // Views are wired in this order: banner, three app icons, image view, then share button.
        englShareView = findViewById(R.id.flag_engl_share);
        englShareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri engleinfouri = Uri.parse("http://1237.win.qureka.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, engleinfouri);
                startActivity(intent);

            }
        });


        // The blink animation is attached to the banner and started at once, so it runs as soon as
        // the view is drawn.
        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_raks);
        englShareView.setAnimation(blink);
        blink.start();

        whatsappView = findViewById(R.id.photo_wtsapp_flag);
        whatsappView.setOnClickListener(this);

        facebookView = findViewById(R.id.photo_fb_flag);
        facebookView.setOnClickListener(this);

        hikeView = findViewById(R.id.photo_Hik_flag);
        hikeView.setOnClickListener(this);

        fullviewView = findViewById(R.id.Photo_fullview_flag);
        shareView = findViewById(R.id.photo_Share_flag);


        // When the bitmap is null the image view stays empty and only a toast is shown, but the
        // share buttons still send whatever file imagePath names.
        Bitmap bitmap = SharedImageHolder.bitmap;
        if (bitmap != null) {

            //Show photo into View
            fullviewView.setImageBitmap(bitmap);

        } else {
            Toast.makeText(getApplicationContext(),
                    "Image Not Loaded...", Toast.LENGTH_SHORT).show();
        }
        ActivityOptions.makeCustomAnimation(getApplicationContext(),
                R.anim.ani3, R.anim.ani4).toBundle();
        // on Share Button Click Listener
        shareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);

                // The path is read at click time, not in onCreate, so the file shared is whatever
                // SharedImageHolder.imagePath names at that moment.
                Uri uri = Uri.fromFile(new File(SharedImageHolder.imagePath));

                i.setType("image/*");
                String sharebody = "Indian Photo Editor" + " Create By : " + "https://play.google.com/store/apps/details?id=com.example.photoeditor";
                i.putExtra(Intent.EXTRA_TEXT,sharebody);
                i.putExtra(Intent.EXTRA_STREAM, uri);

                // Wrapping the intent in a chooser makes the system list every app that accepts an
                // image send, instead of going to one default app.
                Intent sendApp = Intent.createChooser(i, "Share Image using");
                Toast.makeText(getApplicationContext(),
                        "Share Photo", Toast.LENGTH_SHORT).show();

                startActivity(sendApp);


            }
        });


    }
}
