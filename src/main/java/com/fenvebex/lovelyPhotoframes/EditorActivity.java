/*
 * Runs a photo-frame editor: a frame image chosen in FramesActivity sits with two photo slots that
 * the user drags, pinches and twists through per-slot matrices, plus a StickerView layer of
 * drawable and text stickers. Photos come from the gallery or the camera, pass through uCrop and
 * are decoded, scaled down, into the slot named by selectedPhoto. Font, color and opacity tools
 * edit the selected TextSticker through stickerView.replace, and countcolor chooses between text
 * color and background tint. Save and share go through isStoragePermissionGranted, where
 * saveOrShare picks SaveImages or ShareImages. Both capture linImage and open SharePics, and
 * prepareAd shows ads along the way.
 */
package com.fenvebex.lovelyPhotoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenvebex.lovelyPhotoframes.sticker.BitmapStickerIcon;
import com.fenvebex.lovelyPhotoframes.sticker.DeleteIconEvent;
import com.fenvebex.lovelyPhotoframes.sticker.DrawableSticker;
import com.fenvebex.lovelyPhotoframes.sticker.FlipHorizontallyEvent;
import com.fenvebex.lovelyPhotoframes.sticker.Sticker;
import com.fenvebex.lovelyPhotoframes.sticker.StickerView;
import com.fenvebex.lovelyPhotoframes.sticker.TextSticker;
import com.fenvebex.lovelyPhotoframes.sticker.ZoomIconEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Keeps all editor state in fields. onCreate finds and wires every view. The touch listeners,
 * activity-result handlers and save code further down read and write these same fields, all from
 * callbacks that Android delivers on the main thread.
 */
public class EditorActivity extends AppCompatActivity {
    /**
     * Panels under the text toolbar: the font list, the color palette, and the opacity seek bar
     * that only the background tab opens. Most buttons outside the toolbar hide all three before
     * doing their own work, so stale panels do not stay open over the picture.
     */
    RelativeLayout RelTypeFont, RelColorFont,RelForSeekBar;
    /**
     * contextOfText is the text toolbar. addText, typeFont, colorFont and bgFont are its four
     * tabs, painted #36bc9b when active and #48cfae otherwise; every tab handler repaints all four
     * so that only one looks active.
     */
    LinearLayout adLayout, addText, typeFont, colorFont, bgFont, contextOfText;
    SeekBar seekbarColor;
    ImageView chooseColor;
    EditText editText;
    /**
     * Color given to each new text sticker, and the color the picker opens on. It is static, so
     * every instance shares it, but onCreate overwrites this initial value with colorAccent each
     * time the activity is created.
     */
    public static int currentColor = 123456;
    AnimationDrawable anim;
    /**
     * custom_font is the font for the next new text sticker; every font entry sets it. appFont is
     * the interface font, loaded from afont5, used for labels, dialog buttons and the text field
     * of the text dialog.
     */
    public static Typeface custom_font, appFont;
    /**
     * Twenty-four palette entries, color2 to color25. Each applies its own color to the selected
     * text sticker, as text color or as background tint depending on countcolor.
     */
    TextView color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25;
    LinearLayout linPhotos, linArabicFonts, linEnglishFonts, linEditPhoto;
    /**
     * Thirty-one Arabic font entries. Each previews itself in its own typeface and applies that
     * typeface on tap.
     */
    TextView arFont1, arFont2, arFont3, arFont4, arFont5, arFont6, arFont7, arFont8, arFont9, arFont10,
            arFont11, arFont12, arFont13, arFont14, arFont15, arFont16, arFont17, arFont18, arFont19,
            arFont20, arFont21,arFont22,arFont23,arFont24,arFont25,arFont26,arFont27,arFont28,arFont29,arFont30,arFont31;
    /**
     * Fifteen English font entries with the same behaviour as the Arabic ones.
     */
    TextView enFont1, enFont2, enFont3, enFont4, enFont5, enFont6, enFont7, enFont8,
            enFont9, enFont10, enFont11, enFont12, enFont13, enFont14,enFont15;
    /**
     * arabicFonts and EnglishFonts switch which font list is visible; t1 to t7 are toolbar labels
     * drawn in appFont.
     */
    TextView EnglishFonts, arabicFonts,
            t1, t2, t3, t4, t5, t6, t7;
    /**
     * picture1 and picture2 are the two photo slots moved by mTouch1 and mTouch2. imgMain shows
     * the chosen frame, and its measured size sets the size of the sticker and photo layers in
     * onWindowFocusChanged.
     */
    ImageView picture1, picture2,imgMain;
    /**
     * Edit buttons that act only on the slot named by selectedPhoto.
     */
    Button rotateRight, rotateLeft, flip;
    /**
     * Current bitmap of each slot, set by handleCropResult and replaced by each flip. It stays
     * null until a crop lands in that slot, and flip does nothing while it is null.
     */
    Bitmap src1, src2;
    /**
     * The container that screenShot captures when saving or sharing; whatever it draws at that
     * moment becomes the output picture.
     */
    private RelativeLayout linImage;
    private InterstitialAd interstitial;
    /**
     * Request code for the camera capture; its result is sent on to the crop step.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Output uri that captureImage hands to the camera. onActivityResult reads this field back
     * because, with EXTRA_OUTPUT set, the returned intent need not carry the image uri.
     */
    Uri uri;

    /**
     * Wires the whole screen. The fullscreen flag and requestWindowFeature come before
     * setContentView, because window features must be requested before content is added, and every
     * findViewById follows setContentView. Several listeners read fields such as contextOfText or
     * RelTypeFont that are only found further down in this method. This works because listeners
     * run only after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is set up here, before any prepareAd call can fall back to it. Its splash and
        // automatic interstitials are turned off, so StartApp ads appear only when prepareAd asks
        // for one.
        StartAppSDK.init(EditorActivity.this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editor);
        // Sets the default text color on every creation, replacing whatever the static field held
        // from an earlier instance.
        currentColor = ContextCompat.getColor(this, R.color.colorAccent);

        // Capture area for SaveImages and ShareImages.
        linImage = findViewById(R.id.linImage_Id);

        // linPhotos holds both slots and is resized to the frame in onWindowFocusChanged.
        // editPhotoFun toggles linEditPhoto.
        linPhotos = findViewById(R.id.linPhotosId);
        linEditPhoto = findViewById(R.id.linEditPhotoId);

        imgMain = findViewById(R.id.Image_main);
        picture1 = findViewById(R.id.photo1);
        // mTouch1 moves, scales and rotates picture1 through its image matrix and marks slot 1 as
        // selected.
        picture1.setOnTouchListener(mTouch1);


        picture2 = findViewById(R.id.photo2);
        // setImageMatrix, which mTouch2 calls on every event, only takes effect when the scale
        // type is MATRIX.
        picture2.setScaleType(ImageView.ScaleType.MATRIX);
        picture2.setOnTouchListener(mTouch2);


        // Rotate and flip act on the slot dragged last; before any drag, selectedPhoto is 1.
        rotateRight = findViewById(R.id.rotateRightId);
        rotateLeft = findViewById(R.id.rotateLeftId);
        flip = findViewById(R.id.flipId);


        rotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the slot dragged last, as recorded in selectedPhoto.
                if (selectedPhoto == 1) {
                    // The view turns, not the bitmap, so this rotation adds to the matrix
                    // transform from mTouch1. The angle keeps growing with no wrap: four taps give
                    // 360 rather than 0.
                    picture1.setRotation(picture1.getRotation() + 90);
            } else if (selectedPhoto == 2) {
                picture2.setRotation(picture2.getRotation() + 90);
            }
            }
        });
        // Turns the view 90 degrees counter-clockwise per tap. The angle can go negative, for
        // example -90 after one tap from 0.
        rotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhoto == 1) {
                    picture1.setRotation(picture1.getRotation() - 90);
            } else if (selectedPhoto == 2) {
                picture2.setRotation(picture2.getRotation() - 90);
            }
            }
        });

        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the slot dragged last. The mirrored copy is built from src1 or src2 and
                // stored back there, so a second flip turns it back; a slot with no cropped photo
                // is left alone.
                if (selectedPhoto == 1 && src1 != null) {
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors left to right. createBitmap with this matrix
                    // returns a new bitmap of the same width and height, with filtering on.
                    matrix.preScale(-1, 1);
                    src1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(), src1.getHeight(), matrix, true);
                    picture1.setImageBitmap(src1);

                } else if (selectedPhoto == 2 && src2 != null) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1, 1);
                    src2 = Bitmap.createBitmap(src2, 0, 0, src2.getWidth(), src2.getHeight(), matrix, true);
                    picture2.setImageBitmap(src2);


                }
            }
        });

        //set fonts
        appFont = Typeface.createFromAsset(getAssets(), "fonts/afont5.ttf");
        // Seven toolbar labels drawn in appFont, which is loaded just above.
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);

        t1.setTypeface(appFont);
        t2.setTypeface(appFont);
        t3.setTypeface(appFont);
        t4.setTypeface(appFont);
        t5.setTypeface(appFont);
        t6.setTypeface(appFont);
        t7.setTypeface(appFont);


        //show frames at first when application create
        try {
            // Only a launch whose intent carries count 1 opens the frame picker at once. Its
            // result comes back with request code 1, like the one from framesFun, and sets the
            // frame. The empty catch ignores any failure here.
            Intent arg = getIntent();
            final int count = arg.getIntExtra("count", 0);
            if (count == 1) {
                Intent frames = new Intent(this, FramesActivity.class);
                startActivityForResult(frames, 1);
            }
        } catch (Exception e) {
        }



        // Request code 0 for the startup permission request. onRequestPermissionsResult does not
        // check request codes, so this request goes through the same code path as the storage
        // request.
        int requestCode = 0;
        // Only the camera permission is checked, but the request asks for camera and storage
        // together. isStoragePermissionGranted asks for storage on its own when the user saves or
        // shares.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);

        }


        //the image background (run Animation)
        ImageView img = findViewById(R.id.showAdsId);
        // The cast below succeeds only if animation_bg is an animation-list. The animation is
        // started in onWindowFocusChanged, once the window has focus.
        img.setBackgroundResource(R.drawable.animation_bg);

        // Get the background, which has been compiled to an AnimationDrawable object.
        anim = (AnimationDrawable) img.getBackground();

        // Tapping the animated image shows an ad through prepareAd.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                prepareAd();

            }
        });

        // sticker factory
        stickerView = findViewById(R.id.sticker_view);

        Drawable drawableClose = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        // Each corner icon of the selected sticker carries one event: delete at the left top, zoom
        // at the right bottom and flip at the right top.
        BitmapStickerIcon deleteBtn = new BitmapStickerIcon(drawableClose, BitmapStickerIcon.LEFT_TOP);
        deleteBtn.setIconEvent(new DeleteIconEvent());

        Drawable drawableZoom = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomBtn = new BitmapStickerIcon(drawableZoom, BitmapStickerIcon.RIGHT_BOTTOM);
        zoomBtn.setIconEvent(new ZoomIconEvent());

        Drawable drawableFlip = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flipBtn = new BitmapStickerIcon(drawableFlip, BitmapStickerIcon.RIGHT_TOP);
        flipBtn.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteBtn, zoomBtn, flipBtn));

        // Unlocked so stickers respond to touch. lockStickers toggles this.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Most callbacks only log under TAG. Click and double tap are the two that drive the text
        // tools.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                try {
                    // only text stickers open the text tools
                    ((TextSticker) stickerView.getCurrentSticker()).getText();
                    // Reached only when the cast above succeeded. Opening the toolbar also closes
                    // its three panels and paints all four tabs as unselected. An already open
                    // toolbar is left as it is.
                    if (!contextOfText.isShown()) {
                        contextOfText.setVisibility(View.VISIBLE);

                        if (RelTypeFont.isShown()) {
                            RelTypeFont.setVisibility(View.GONE);
                        }
                        if (RelColorFont.isShown()) {
                            RelColorFont.setVisibility(View.GONE);
                        }
                        if (RelForSeekBar.isShown()) {
                            RelForSeekBar.setVisibility(View.GONE);
                        }
                        addText.setBackgroundColor(Color.parseColor("#48cfae"));
                        typeFont.setBackgroundColor(Color.parseColor("#48cfae"));
                        colorFont.setBackgroundColor(Color.parseColor("#48cfae"));
                        bgFont.setBackgroundColor(Color.parseColor("#48cfae"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");

                try {
                    // A drawable sticker makes this cast throw, and the catch ignores it, so
                    // double tap edits text stickers only. In mode 1, dialogTextfun replaces the
                    // current sticker with a new one built from currentColor and custom_font, not
                    // from the old sticker's color, font or background.
                    String value = ((TextSticker) stickerView.getCurrentSticker()).getText();
                    dialogTextfun(1, value);
                } catch (Exception e) {
                }
            }
        });

        ImageView lockStickers = findViewById(R.id.imageId);
        lockStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SaveImages and ShareImages lock the view before capturing, and no code in this
                // class unlocks it except this toggle. After a save or share, the user taps here
                // to edit stickers again.
                stickerView.setLocked(!stickerView.isLocked());
            }
        });
        //end sticker factory

        //AdMob
        adLayout = findViewById(R.id.endLayout1Id);
        // Initialises the Google ads SDK with the app id before the banner and the interstitial
        // load.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad in the layout, requested once per activity creation.
        mAdView.loadAd(adRequest);
        // Initialize the InterstitialAd and call loadAd()
        interstitial = new InterstitialAd(this);
        // The interstitial is created once here. prepareAd shows it only when it has finished
        // loading, and shows a StartApp ad otherwise.
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        //Begin loading your interstitial.
        interstitial.loadAd(new AdRequest.Builder().build());
        // After each close, the next interstitial starts loading so that a later prepareAd can
        // show it. Until that load finishes, prepareAd falls back to StartApp.
        interstitial.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitial.loadAd(new AdRequest.Builder().build());


            }

        });
        //end ads

        //part color and font
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/afont1.ttf");

        // Tabs of the text toolbar. custom_font was set to afont1 just above, so text added before
        // any font choice uses that font.
        addText = findViewById(R.id.addTextButId);
        typeFont = findViewById(R.id.typeFontButId);
        colorFont = findViewById(R.id.colorFontButId);
        bgFont = findViewById(R.id.bgFontButId);

        RelTypeFont = findViewById(R.id.linTypeFontId);
        RelColorFont = findViewById(R.id.linColorId);
        RelForSeekBar= findViewById(R.id.RelForSeekBarId);

        // Add tab: opens the text dialog in add mode with an empty field and closes the three
        // panels.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText.setBackgroundColor(Color.parseColor("#36bc9b"));
                typeFont.setBackgroundColor(Color.parseColor("#48cfae"));
                colorFont.setBackgroundColor(Color.parseColor("#48cfae"));
                bgFont.setBackgroundColor(Color.parseColor("#48cfae"));

                        dialogTextfun(0, "");
                if (RelTypeFont.isShown()) {
                    RelTypeFont.setVisibility(View.GONE);
                }
                if (RelColorFont.isShown()) {
                    RelColorFont.setVisibility(View.GONE);
                }
                if (RelForSeekBar.isShown()) {
                    RelForSeekBar.setVisibility(View.GONE);
                }
            }
        });
        // Font tab: opens the font list and closes the palette. RelForSeekBar is left in whatever
        // state it was.
        typeFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText.setBackgroundColor(Color.parseColor("#48cfae"));
                typeFont.setBackgroundColor(Color.parseColor("#36bc9b"));
                colorFont.setBackgroundColor(Color.parseColor("#48cfae"));
                bgFont.setBackgroundColor(Color.parseColor("#48cfae"));

                if (!RelTypeFont.isShown()) {
                    RelTypeFont.setVisibility(View.VISIBLE);
                }
                if (RelColorFont.isShown()) {
                    RelColorFont.setVisibility(View.GONE);
                }

            }
        });
        // Text color tab: countcolor 0 makes palette entries and the picker recolor the text
        // itself. The palette opens, and the font list and opacity bar close.
        colorFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countcolor = 0;
                addText.setBackgroundColor(Color.parseColor("#48cfae"));
                typeFont.setBackgroundColor(Color.parseColor("#48cfae"));
                colorFont.setBackgroundColor(Color.parseColor("#36bc9b"));
                bgFont.setBackgroundColor(Color.parseColor("#48cfae"));

                if (RelTypeFont.isShown()) {
                    RelTypeFont.setVisibility(View.GONE);
                }
                if (!RelColorFont.isShown()) {
                    RelColorFont.setVisibility(View.VISIBLE);
                }
                if (RelForSeekBar.isShown()) {
                    RelForSeekBar.setVisibility(View.GONE);
                }
            }
        });

        // Background tab: countcolor 1 makes palette entries and the picker tint the text's
        // background drawable. The palette opens together with the opacity bar.
        bgFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countcolor = 1;
                addText.setBackgroundColor(Color.parseColor("#48cfae"));
                typeFont.setBackgroundColor(Color.parseColor("#48cfae"));
                colorFont.setBackgroundColor(Color.parseColor("#48cfae"));
                bgFont.setBackgroundColor(Color.parseColor("#36bc9b"));

                if (RelTypeFont.isShown()) {
                    RelTypeFont.setVisibility(View.GONE);
                }
                if (!RelColorFont.isShown()) {
                    RelColorFont.setVisibility(View.VISIBLE);
                }
                if (!RelForSeekBar.isShown()) {
                    RelForSeekBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // The two font lists. The language buttons below show one list and hide the other.
        linArabicFonts = findViewById(R.id.linArabicFontsId);
        linEnglishFonts = findViewById(R.id.linEnglishFontsId);

        arabicFonts = findViewById(R.id.arButId);
        arabicFonts.setTypeface(appFont);
        arabicFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linArabicFonts.setVisibility(View.VISIBLE);
                linEnglishFonts.setVisibility(View.GONE);

            }
        });
        EnglishFonts = findViewById(R.id.EnButId);
        EnglishFonts.setTypeface(appFont);
        EnglishFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linArabicFonts.setVisibility(View.GONE);
                linEnglishFonts.setVisibility(View.VISIBLE);

            }
        });

        // Every font entry follows this pattern. The typeface is loaded once here and the entry
        // previews it. A tap stores it in custom_font for later texts, then applies it to the
        // selected text sticker by passing setTypeface's return value to replace. With no text
        // sticker selected, the cast or the null sticker fails, the catch swallows it, and only
        // custom_font changes.
        arFont1 = findViewById(R.id.arFont1);
        // afont1 is loaded again here as its own Typeface object, separate from the one
        // custom_font received above.
        final Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/afont1.ttf");
        arFont1.setTypeface(custom_font1);
        arFont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font1;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont2 = findViewById(R.id.arFont2);
        final Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/afont2.ttf");
        arFont2.setTypeface(custom_font2);
        arFont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font2;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont3 = findViewById(R.id.arFont3);
        final Typeface custom_font3 = Typeface.createFromAsset(getAssets(), "fonts/afont3.ttf");
        arFont3.setTypeface(custom_font3);
        arFont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font3;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        arFont4 = findViewById(R.id.arFont4);
        final Typeface custom_font4 = Typeface.createFromAsset(getAssets(), "fonts/afont4.ttf");
        arFont4.setTypeface(custom_font4);
        arFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font4;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont5 = findViewById(R.id.arFont5);
        final Typeface custom_font5 = Typeface.createFromAsset(getAssets(), "fonts/afont5.ttf");
        arFont5.setTypeface(custom_font5);
        arFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font5;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont6 = findViewById(R.id.arFont6);
        final Typeface custom_font6 = Typeface.createFromAsset(getAssets(), "fonts/afont6.ttf");
        arFont6.setTypeface(custom_font6);
        arFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font6;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont7 = findViewById(R.id.arFont7);
        final Typeface custom_font7 = Typeface.createFromAsset(getAssets(), "fonts/afont7.ttf");
        arFont7.setTypeface(custom_font7);
        arFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font7;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont8 = findViewById(R.id.arFont8);
        final Typeface custom_font8 = Typeface.createFromAsset(getAssets(), "fonts/afont8.ttf");
        arFont8.setTypeface(custom_font8);
        arFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font8;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont9 = findViewById(R.id.arFont9);
        final Typeface custom_font9 = Typeface.createFromAsset(getAssets(), "fonts/afont9.ttf");
        arFont9.setTypeface(custom_font9);
        arFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font9;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont10 = findViewById(R.id.arFont10);
        final Typeface custom_font10 = Typeface.createFromAsset(getAssets(), "fonts/afont10.ttf");
        arFont10.setTypeface(custom_font10);
        arFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font10;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont11 = findViewById(R.id.arFont11);
        final Typeface custom_font11 = Typeface.createFromAsset(getAssets(), "fonts/afont11.ttf");
        arFont11.setTypeface(custom_font11);
        arFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font11;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont12 = findViewById(R.id.arFont12);
        final Typeface custom_font12 = Typeface.createFromAsset(getAssets(), "fonts/afont12.ttf");
        arFont12.setTypeface(custom_font12);
        arFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font12;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont13 = findViewById(R.id.arFont13);
        final Typeface custom_font13 = Typeface.createFromAsset(getAssets(), "fonts/afont13.ttf");
        arFont13.setTypeface(custom_font13);
        arFont13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font13;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont14 = findViewById(R.id.arFont14);
        final Typeface custom_font14 = Typeface.createFromAsset(getAssets(), "fonts/afont14.ttf");
        arFont14.setTypeface(custom_font14);
        arFont14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font14;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont15 = findViewById(R.id.arFont15);
        final Typeface custom_font15 = Typeface.createFromAsset(getAssets(), "fonts/afont15.ttf");
        arFont15.setTypeface(custom_font15);
        arFont15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font15;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont16 = findViewById(R.id.arFont16);
        final Typeface custom_font16 = Typeface.createFromAsset(getAssets(), "fonts/afont16.ttf");
        arFont16.setTypeface(custom_font16);
        arFont16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font16;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont17 = findViewById(R.id.arFont17);
        final Typeface custom_font17 = Typeface.createFromAsset(getAssets(), "fonts/afont17.ttf");
        arFont17.setTypeface(custom_font17);
        arFont17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font17;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont18 = findViewById(R.id.arFont18);
        final Typeface custom_font18 = Typeface.createFromAsset(getAssets(), "fonts/afont18.ttf");
        arFont18.setTypeface(custom_font18);
        arFont18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font18;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont19 = findViewById(R.id.arFont19);
        final Typeface custom_font19 = Typeface.createFromAsset(getAssets(), "fonts/afont19.ttf");
        arFont19.setTypeface(custom_font19);
        arFont19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font19;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont20 = findViewById(R.id.arFont20);
        final Typeface custom_font20 = Typeface.createFromAsset(getAssets(), "fonts/afont20.ttf");
        arFont20.setTypeface(custom_font20);
        arFont20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font20;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        // The only entry that loads an .otf asset; createFromAsset reads OpenType and TrueType
        // files alike.
        arFont21 = findViewById(R.id.arFont21);
        final Typeface custom_font21 = Typeface.createFromAsset(getAssets(), "fonts/afont21.otf");
        arFont21.setTypeface(custom_font21);
        arFont21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font21;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont22 = findViewById(R.id.arFont22);
        final Typeface custom_font22 = Typeface.createFromAsset(getAssets(), "fonts/afont22.ttf");
        arFont22.setTypeface(custom_font22);
        arFont22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font22;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont23 = findViewById(R.id.arFont23);
        final Typeface custom_font23 = Typeface.createFromAsset(getAssets(), "fonts/afont23.ttf");
        arFont23.setTypeface(custom_font23);
        arFont23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font23;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont24 = findViewById(R.id.arFont24);
        final Typeface custom_font24 = Typeface.createFromAsset(getAssets(), "fonts/afont24.ttf");
        arFont24.setTypeface(custom_font24);
        arFont24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font24;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont25 = findViewById(R.id.arFont25);
        final Typeface custom_font25 = Typeface.createFromAsset(getAssets(), "fonts/afont25.ttf");
        arFont25.setTypeface(custom_font25);
        arFont25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font25;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont26 = findViewById(R.id.arFont26);
        final Typeface custom_font26 = Typeface.createFromAsset(getAssets(), "fonts/afont26.ttf");
        arFont26.setTypeface(custom_font26);
        arFont26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font26;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont27 = findViewById(R.id.arFont27);
        final Typeface custom_font27 = Typeface.createFromAsset(getAssets(), "fonts/afont27.ttf");
        arFont27.setTypeface(custom_font27);
        arFont27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font27;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont28 = findViewById(R.id.arFont28);
        final Typeface custom_font28 = Typeface.createFromAsset(getAssets(), "fonts/afont28.ttf");
        arFont28.setTypeface(custom_font28);
        arFont28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font28;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont29 = findViewById(R.id.arFont29);
        final Typeface custom_font29 = Typeface.createFromAsset(getAssets(), "fonts/afont29.ttf");
        arFont29.setTypeface(custom_font29);
        arFont29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font29;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont30 = findViewById(R.id.arFont30);
        final Typeface custom_font30 = Typeface.createFromAsset(getAssets(), "fonts/afont30.ttf");
        arFont30.setTypeface(custom_font30);
        arFont30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font30;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        arFont31 = findViewById(R.id.arFont31);
        final Typeface custom_font31 = Typeface.createFromAsset(getAssets(), "fonts/afont31.ttf");
        arFont31.setTypeface(custom_font31);
        arFont31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = custom_font31;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        // English entries: same pattern as the Arabic ones, reading the efont assets, shown when
        // the English language button is chosen.
        enFont1 = findViewById(R.id.enFont1);
        final Typeface En_custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/efont1.ttf");
        enFont1.setTypeface(En_custom_font1);
        enFont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font1;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont2 = findViewById(R.id.enFont2);
        final Typeface En_custom_font2 = Typeface.createFromAsset(getAssets(), "fonts/efont2.ttf");
        enFont2.setTypeface(En_custom_font2);
        enFont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font2;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont3 = findViewById(R.id.enFont3);
        final Typeface En_custom_font3 = Typeface.createFromAsset(getAssets(), "fonts/efont3.ttf");
        enFont3.setTypeface(En_custom_font3);
        enFont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font3;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont4 = findViewById(R.id.enFont4);
        final Typeface En_custom_font4 = Typeface.createFromAsset(getAssets(), "fonts/efont4.ttf");
        enFont4.setTypeface(En_custom_font4);
        enFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font4;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont5 = findViewById(R.id.enFont5);
        final Typeface En_custom_font5 = Typeface.createFromAsset(getAssets(), "fonts/efont5.ttf");
        enFont5.setTypeface(En_custom_font5);
        enFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font5;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont6 = findViewById(R.id.enFont6);
        final Typeface En_custom_font6 = Typeface.createFromAsset(getAssets(), "fonts/efont6.ttf");
        enFont6.setTypeface(En_custom_font6);
        enFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font6;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont7 = findViewById(R.id.enFont7);
        final Typeface En_custom_font7 = Typeface.createFromAsset(getAssets(), "fonts/efont7.ttf");
        enFont7.setTypeface(En_custom_font7);
        enFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font7;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont8 = findViewById(R.id.enFont8);
        final Typeface En_custom_font8 = Typeface.createFromAsset(getAssets(), "fonts/efont8.ttf");
        enFont8.setTypeface(En_custom_font8);
        enFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font8;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont9 = findViewById(R.id.enFont9);
        final Typeface En_custom_font9 = Typeface.createFromAsset(getAssets(), "fonts/efont9.ttf");
        enFont9.setTypeface(En_custom_font9);
        enFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font9;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont10 = findViewById(R.id.enFont10);
        final Typeface En_custom_font10 = Typeface.createFromAsset(getAssets(), "fonts/efont10.ttf");
        enFont10.setTypeface(En_custom_font10);
        enFont10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font10;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont11 = findViewById(R.id.enFont11);
        final Typeface En_custom_font11 = Typeface.createFromAsset(getAssets(), "fonts/efont11.ttf");
        enFont11.setTypeface(En_custom_font11);
        enFont11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font11;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont12 = findViewById(R.id.enFont12);
        final Typeface En_custom_font12 = Typeface.createFromAsset(getAssets(), "fonts/efont12.ttf");
        enFont12.setTypeface(En_custom_font12);
        enFont12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font12;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont13 = findViewById(R.id.enFont13);
        final Typeface En_custom_font13 = Typeface.createFromAsset(getAssets(), "fonts/efont13.ttf");
        enFont13.setTypeface(En_custom_font13);
        enFont13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font13;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont14 = findViewById(R.id.enFont14);
        final Typeface En_custom_font14 = Typeface.createFromAsset(getAssets(), "fonts/efont14.ttf");
        enFont14.setTypeface(En_custom_font14);
        enFont14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font14;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });
        enFont15 = findViewById(R.id.enFont15);
        final Typeface En_custom_font15 = Typeface.createFromAsset(getAssets(), "fonts/efont15.ttf");
        enFont15.setTypeface(En_custom_font15);
        enFont15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_font = En_custom_font15;
                try {
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTypeface(custom_font));
                } catch (Exception e) {
                }
            }
        });

        // The text toolbar, opened by addTextFun and by clicking a text sticker.
        contextOfText = findViewById(R.id.contextOfTextId);

        seekbarColor = findViewById(R.id.seekbarColor);
        // Puts the thumb in the middle. No sticker changes until the user moves it.
        seekbarColor.setProgress(50);
        // Opacity bar for the selected text's background. Each change sets the alpha of the
        // background drawable and re-applies the drawable through replace.
        seekbarColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Drawable img;
                try {
                    // The selected text's own background, so its tint stays; bg_text when it has
                    // none yet.
                    img = ((TextSticker) stickerView.getCurrentSticker()).getDrawable();
                    if (img == null) {
                        img = getResources().getDrawable(R.drawable.bg_text).mutate();
                    }
                } catch (Exception e) {
                    // No text sticker is selected, so the change is ignored.
                    return;
                }
                // Maps progress to a drawable alpha by multiplying by 2.5 and truncating. Progress
                // 50 gives 125, progress 33 gives 82 (82.5 cut down), and progress 100 gives 250.
                int val = (int) (progress * 2.5);
                try {
                    // The fallback copy was mutated, so setting its alpha leaves other uses of
                    // bg_text untouched.
                    img.setAlpha(val);
                    stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens the full color picker for colors outside the palette.
        chooseColor = findViewById(R.id.chooseColorId);
        chooseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false asks for the picker without an alpha slider.
                openDialog(false);
            }
        });

        //another colors
        color2 = findViewById(R.id.color2);
        // In text mode, currentColor takes the resource color used for new stickers and the
        // picker, while the selected sticker gets the hex literal; the two must match for old and
        // new text to agree. In background mode, the sticker's own copy of bg_text (mutate, so
        // other texts keep theirs) is tinted with SRC_ATOP, which colors only its non-transparent
        // pixels, and currentColor is left alone. Every color entry below follows this pattern.
        color2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        // Only text mode sets currentColor, so new texts keep the last text color
                        // even after background taps.
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color2);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ffcdd2")));
                    } else if (countcolor == 1) {
                        // Each tap makes a fresh copy of bg_text. A new tint replaces the earlier
                        // one, and any opacity set with the seek bar restarts from the drawable's
                        // own alpha.
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ffcdd2"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    // Shown when there is no current text sticker. A device language of ar gets
                    // the Arabic message, and any other language gets the English one.
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color3 = findViewById(R.id.color3);
        color3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color3);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ef9a9a")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ef9a9a"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color4 = findViewById(R.id.color4);
        color4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color4);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#e57373")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#e57373"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color5 = findViewById(R.id.color5);
        color5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color5);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ef5350")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ef5350"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color6 = findViewById(R.id.color6);
        color6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color6);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#e1bee7")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#e1bee7"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color7 = findViewById(R.id.color7);
        color7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color7);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ce93d8")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ce93d8"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color8 = findViewById(R.id.color8);
        color8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color8);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ba68c8")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ba68c8"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color9 = findViewById(R.id.color9);
        color9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color9);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#ab47bc")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#ab47bc"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color10 = findViewById(R.id.color10);
        color10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color10);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#64b5f6")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#64b5f6"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color11 = findViewById(R.id.color11);
        color11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color11);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#42a5f5")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#42a5f5"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color12 = findViewById(R.id.color12);
        color12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color12);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#2196f3")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#2196f3"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color13 = findViewById(R.id.color13);
        color13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color13);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#1e88e5")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#1e88e5"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color14 = findViewById(R.id.color14);
        color14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color14);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#81c784")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#81c784"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color15 = findViewById(R.id.color15);
        color15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color15);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#66bb6a")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#66bb6a"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color16 = findViewById(R.id.color16);
        color16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color16);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#4caf50")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#4caf50"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color17 = findViewById(R.id.color17);
        color17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color17);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#43a047")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#43a047"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color18 = findViewById(R.id.color18);
        color18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color18);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#dce775")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#dce775"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color19 = findViewById(R.id.color19);
        color19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color19);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#cddc39")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#cddc39"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color20 = findViewById(R.id.color20);
        color20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color20);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#c0ca33")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#c0ca33"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color21 = findViewById(R.id.color21);
        color21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color21);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#a4b42d")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#a4b42d"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color22 = findViewById(R.id.color22);
        color22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color22);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#9e9e9e")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color23 = findViewById(R.id.color23);
        color23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color23);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#757575")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#757575"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color24 = findViewById(R.id.color24);
        color24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color24);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#424242")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        color25 = findViewById(R.id.color25);
        color25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (countcolor == 0) {
                        currentColor = ContextCompat.getColor(EditorActivity.this, R.color.color25);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setTextColor(Color.parseColor("#212121")));
                    } else if (countcolor == 1) {
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(Color.parseColor("#212121"), PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));
                    }
                } catch (Exception e) {
                    if(Locale.getDefault().getLanguage().contentEquals("ar")){
                        Toast.makeText(getBaseContext(), "حدد أو أضف النص أولاً", Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getBaseContext(), "Select or add item first", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // end another colors

        findViewById(R.id.butSaveId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before the check, because it picks the action both for an immediate
                // run and for a run resumed in onRequestPermissionsResult.
                saveOrShare = 1;
                isStoragePermissionGranted();
            }
        });

    }


    /**
     * Opens the frame list with request code 1; onActivityResult puts the chosen drawable into
     * imgMain. The text toolbar and its panels are closed as well.
     */
    public void framesFun(View view) {
        Intent frames = new Intent(this, FramesActivity.class);
        startActivityForResult(frames, 1);

        if (RelTypeFont.isShown()) {
            RelTypeFont.setVisibility(View.GONE);
        }
        if (RelColorFont.isShown()) {
            RelColorFont.setVisibility(View.GONE);
        }
        if (RelForSeekBar.isShown()) {
            RelForSeekBar.setVisibility(View.GONE);
        }
        if (contextOfText.isShown()) {
            contextOfText.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the text toolbar. Closing it also closes its three panels, and in both cases all
     * four tabs return to the unselected color.
     */
    public void addTextFun(View view) {
        if(contextOfText.isShown()){
            if (RelTypeFont.isShown()) {
                RelTypeFont.setVisibility(View.GONE);
            }
            if (RelColorFont.isShown()) {
                RelColorFont.setVisibility(View.GONE);
            }
            if (RelForSeekBar.isShown()) {
                RelForSeekBar.setVisibility(View.GONE);
            }
            contextOfText.setVisibility(View.GONE);

        }else {
            contextOfText.setVisibility(View.VISIBLE);
        }
        addText.setBackgroundColor(Color.parseColor("#48cfae"));
        typeFont.setBackgroundColor(Color.parseColor("#48cfae"));
        colorFont.setBackgroundColor(Color.parseColor("#48cfae"));
        bgFont.setBackgroundColor(Color.parseColor("#48cfae"));


    }

    /**
     * Opens the sticker list with request code 2; the result becomes a new DrawableSticker on
     * stickerView. The text toolbar and its panels close.
     */
    public void stickersFun(View view) {
        Intent stickers = new Intent(this, StickerActivity.class);
        startActivityForResult(stickers, 2);

        if (RelTypeFont.isShown()) {
            RelTypeFont.setVisibility(View.GONE);
        }
        if (RelColorFont.isShown()) {
            RelColorFont.setVisibility(View.GONE);
        }
        if (RelForSeekBar.isShown()) {
            RelForSeekBar.setVisibility(View.GONE);
        }
        if (contextOfText.isShown()) {
            contextOfText.setVisibility(View.GONE);
        }

    }

    /**
     * Offers gallery or camera in a small dialog. Both paths end in uCrop, and the cropped photo
     * goes into the slot selectedPhoto names when the crop returns, which is slot 1 until a slot
     * has been dragged.
     */
    public void addPhotoFun(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_photo);

        Button gallery = dialog.findViewById(R.id.galleryId);
        gallery.setTypeface(appFont);
        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    pickFromGallery();
                } catch (Exception e) {
                }
                // The dialog closes whether or not the launch threw; failures are ignored
                // silently.
                dialog.cancel();
            }
        });
        Button camera = dialog.findViewById(R.id.cameraId);
        camera.setTypeface(appFont);
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // A camera launch that throws is hidden by the empty catch, and the dialog
                    // still closes.
                    captureImage();
                } catch (Exception e) {

                }
                dialog.cancel();
            }
        });
        dialog.show();


        if (RelTypeFont.isShown()) {
            RelTypeFont.setVisibility(View.GONE);
        }
        if (RelColorFont.isShown()) {
            RelColorFont.setVisibility(View.GONE);
        }
        if (RelForSeekBar.isShown()) {
            RelForSeekBar.setVisibility(View.GONE);
        }
        if (contextOfText.isShown()) {
            contextOfText.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the edit panel and closes the text tools.
     */
    public void editPhotoFun(View view) {
        if (!linEditPhoto.isShown()) {
            linEditPhoto.setVisibility(View.VISIBLE);
        }else {
            linEditPhoto.setVisibility(View.GONE);
        }

        if (RelTypeFont.isShown()) {
            RelTypeFont.setVisibility(View.GONE);
        }
        if (RelColorFont.isShown()) {
            RelColorFont.setVisibility(View.GONE);
        }
        if (RelForSeekBar.isShown()) {
            RelForSeekBar.setVisibility(View.GONE);
        }
        if (contextOfText.isShown()) {
            contextOfText.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes the text toolbar if it is open. Otherwise it shows a non-cancelable
     * dialog. super.onBackPressed is never called, so the back button alone never leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(contextOfText.isShown()){
            if (RelTypeFont.isShown()) {
                RelTypeFont.setVisibility(View.GONE);
            }
            if (RelColorFont.isShown()) {
                RelColorFont.setVisibility(View.GONE);
            }
            if (RelForSeekBar.isShown()) {
                RelForSeekBar.setVisibility(View.GONE);
            }
            contextOfText.setVisibility(View.GONE);

        }else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.premum);
            TextView txt = dialog.findViewById(R.id.titleAppsId);
            txt.setTypeface(appFont);

            Button exit = dialog.findViewById(R.id.exit);
            exit.setTypeface(appFont);
            exit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // The button with id exit only dismisses the dialog and keeps the editor open.
                    dialog.cancel();
                }
            });

            Button rate = dialog.findViewById(R.id.rate);
            rate.setTypeface(appFont);
            rate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // The button with id rate dismisses the dialog and then finishes the activity.
                    dialog.cancel();
                    finish();

                }
            });
            dialog.show();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, including after returning from the pickers,
        // so the layers are sized to imgMain again each time.
        super.onWindowFocusChanged(hasFocus);
        // match the sticker and photo layers to the frame's size
        height = imgMain.getHeight();
        width = imgMain.getWidth();


        // One params object is shared by both layers. It holds only width and height, so any
        // positioning rules these views had in the layout are replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        stickerView.setLayoutParams(layoutParams);
        linPhotos.setLayoutParams(layoutParams);
        // Starts the background animation of the ad button now that the window is showing.
        anim.start();

    }

    /**
     * Stays 0 until the first frame is chosen; the ad for frame picks is then shown once per
     * activity instance.
     */
    int countShowFirstAds = 0;
    /**
     * Log tag, set to the simple class name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * 0 means the palette and picker change text color; 1 means they tint the text background. The
     * color and background tabs set it.
     */
    int countcolor = 0;
    /**
     * Size of imgMain, read in onWindowFocusChanged and given to the sticker and photo layers.
     */
    int height, width;
    /**
     * Action run by the storage permission check: 1 saves, 2 shares, 0 means none asked for yet.
     */
    int saveOrShare = 0;
    /**
     * 0 until the first drag on that slot; the first MOVE opens the gallery once and sets it to 1.
     */
    int img1Count = 0, img2Count = 0;
    /**
     * Slot that receives crops and the rotate and flip buttons. MOVE events in the touch listeners
     * set it to 1 or 2.
     */
    int selectedPhoto = 1;

    /**
     * Sticker layer; drawable stickers come from StickerActivity and text stickers from
     * dialogTextfun.
     */
    private StickerView stickerView;
    /**
     * Last text confirmed in the text dialog.
     */
    private String InputValueOfText = "";

    /**
     * Gallery and camera results both go to uCrop, and the crop result fills a slot. Frame and
     * sticker results, codes 1 and 2, are handled after the crop branches, and uCrop errors are
     * checked separately because they use their own result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                // When the picker returns no data uri, the user sees a toast and no crop starts.
                if (data.getData() != null) {
                    try {
                       // A failure to start uCrop is ignored, but the ad below still shows.
                       startCropActivity(data.getData());
                    } catch (Exception e) {
                    }
                    prepareAd();

                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_IMAGE) {
                try {
                    // The camera wrote to uri, the field set in captureImage, so that file is what
                    // gets cropped.
                    startCropActivity(uri);
                } catch (Exception e) {
                }
                prepareAd();

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped image goes to whichever slot selectedPhoto names when the crop
                // returns, that is, the slot dragged last.
                handleCropResult(data);

            }

        }

        // uCrop reports errors with its own result code, so this check stands apart from
        // RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

        // Frame chosen: the first choice in this instance also shows an ad. The extra holds a
        // drawable resource id, and a missing extra gives 0.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (countShowFirstAds == 0) {
                prepareAd();
                countShowFirstAds = 1;
            }
            final int value = data.getIntExtra("image", 0);
            imgMain.setImageResource(value);
        }
        // Sticker chosen: the returned resource id becomes a drawable that is added as a new
        // sticker.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            final int value = data.getIntExtra("image", 0);
            Drawable drawable = ContextCompat.getDrawable(this, value);
            stickerView.addSticker(new DrawableSticker(drawable));
        }


    }

    /**
     * Color picker without alpha, opened on currentColor. The chosen color updates currentColor in
     * text mode only. countcolor 0 recolors the selected text sticker and 1 tints its background.
     * With no text sticker selected, the failure is ignored silently.
     */
    private void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditorActivity.this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @SuppressLint("Range")
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Text mode sets currentColor before touching the sticker, so new texts take the
                // color even when nothing is selected.
                if (countcolor == 0) {
                    currentColor = color;
                    try {


                        ((TextSticker) stickerView.getCurrentSticker()).setTextColor(color);
                        // replace receives the current sticker itself after setTextColor. The
                        // palette entries instead pass the value that setTextColor returns.
                        stickerView.replace(stickerView.getCurrentSticker());


                    } catch (Exception e) {
                    }

                } else if (countcolor == 1) {


                    try {
                        // Each pick builds a fresh mutated copy of bg_text, so any earlier tint
                        // and seek bar alpha on that sticker's background are replaced.
                        Drawable img = getResources().getDrawable(R.drawable.bg_text).mutate();
                        img.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        stickerView.replace(((TextSticker) stickerView.getCurrentSticker()).setDrawable(img));

                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Builds a string of ten random digits. (int)(Math.random() * 9) yields 0 to 8, so a result
     * looks like 3071825546 and contains no 9.
     */
    public String randomId() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            builder.append((int) (Math.random() * 9));
        }
        return builder.toString();
    }

    /**
     * Draws the view and its children into an ARGB_8888 bitmap of the view's current size. The
     * view must already be laid out, because a zero width or height makes createBitmap throw.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //ads
    public void prepareAd() {
        //Check if the Google interstitial is loaded
        if (interstitial.isLoaded()) {
            // Shows the Google interstitial if it has loaded. Otherwise a StartApp ad is shown
            // instead, so each call tries to show one ad.
            interstitial.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            StartAppAd.showAd(EditorActivity.this);

        }


    }

    public void hideSoftKeyboard() {

        // Nothing to hide when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    //   typeOfSticker==1 --> replace the current sticker with the edited text
    //   typeOfSticker==0 --> add a new text sticker
    public void dialogTextfun(int typeOfSticker, String myString) {
        // Modal text entry. Done builds a new centered TextSticker from the typed text,
        // currentColor and custom_font.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only Cancel or Done closes it.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.text_dialog);

        // editText is a field reassigned for each dialog; the Done listener reads it.
        editText = dialog.findViewById(R.id.editText);

        editText.setText(myString);
        //the app font in alert dialog (<<font>>)
        editText.setTypeface(appFont);
        Button cancel = dialog.findViewById(R.id.cancelId);
        //the app font in alert dialog (<<font>>)
        cancel.setTypeface(appFont);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                hideSoftKeyboard();
                dialog.cancel();
            }
        });
        Button done = dialog.findViewById(R.id.doneId);
        //the app font in alert dialog (<<font>>)
        done.setTypeface(appFont);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                hideSoftKeyboard();

                InputValueOfText = editText.getText().toString();
                // Blank or whitespace-only text adds and replaces nothing. In edit mode, clearing
                // the text therefore keeps the old sticker.
                if (!InputValueOfText.trim().equalsIgnoreCase("")) {

                    final TextSticker sticker = new TextSticker(EditorActivity.this);
                    sticker.setText(InputValueOfText);
                    sticker.setTextColor(currentColor);
                    sticker.setTypeface(custom_font);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.resizeText();


                    // typeOfSticker is read inside the listener, which Java allows because it is
                    // never reassigned. Values other than 0 and 1 do nothing.
                    if (typeOfSticker == 1) {
                        stickerView.replace(sticker);
                    } else if (typeOfSticker == 0) {
                        stickerView.addSticker(sticker);
                    }
                }
                dialog.cancel();
            }
        });

        dialog.show();

    }

    public void shareImage(View view) {
        // Share goes through the same permission check as saving.
        saveOrShare=2;
        isStoragePermissionGranted();

    }

    public void show_saved_Toast() {
        // Custom toast built from the toast layout, showing the saved message at the center of the
        // screen.
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.toast, null);
        TextView text = v.findViewById(R.id.toastId);
        text.setText(R.string.SavedImage);
        Toast toast = new Toast(EditorActivity.this);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Request code for the gallery chooser, 5.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x05;

    private void pickFromGallery() {

        // GET_CONTENT with CATEGORY_OPENABLE limits results to items that can be opened as a
        // stream, which the crop step reads.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // We will be redirected to choose pictures application to pick images.
        String chooserTitle = getString(R.string.label_select_picture);
        Intent chooseIntent = Intent.createChooser(intent, chooserTitle);
        startActivityForResult(chooseIntent, REQUEST_SELECT_PICTURE);

    }

    //decode the image scaled down to avoid heavy bitmaps
    private Bitmap decodeUri(Uri uri) {
        // Decodes in two passes: the first reads only the size, the second decodes with a
        // power-of-two sample size. The loop halves while both halves stay at least 400. For
        // example, 3000x2000 goes to 1500x1000 (scale 2), then to 750x500 (scale 4), and stops
        // because 375 is under 400, so the result is about 750x500. Any side under 800 keeps scale
        // 1. Any failure prints the trace and returns null.
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            bitmapOptions.inJustDecodeBounds = true;


            // Note that the inputStream gets consumed after using it with
            // BitmapFactory.decodeStream(),
            // So using another variable here, for clarity.
            InputStream boundsStream = getContentResolver().openInputStream(uri);
            // With bounds only, decodeStream returns no bitmap; the size is read from
            // bitmapOptions instead.
            BitmapFactory.decodeStream(boundsStream, null, bitmapOptions);
            boundsStream.close();
            // If the bounds could not be read, these are -1, and the loop leaves scale at 1.
            int width = bitmapOptions.outWidth,
                    height = bitmapOptions.outHeight;

            int IMAGE_MAX_SIZE = 400;
            int scale = 1;
            while ((width / 2) >= IMAGE_MAX_SIZE &&
                    (height / 2) >= IMAGE_MAX_SIZE) {
                width = width / 2;
                height = height / 2;
                scale = scale * 2;
            }

            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            scaleOptions.inSampleSize = scale;

            // A second stream, since the bounds pass already read the first one.
            InputStream imageStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, scaleOptions);
            imageStream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gesture modes shared by both touch listeners.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int NONE = 0;

    // touch event
    float[] lastEvent = null;
    /**
     * Finger angle in degrees when the second finger went down; MOVE rotates by the change from
     * this angle.
     */
    float oldRotation = 0f;
    /**
     * Latest finger angle during a pinch.
     */
    float newRot = 0f;
    /**
     * The matrix and snapshot of picture1; mTouch2 keeps its own pair for picture2, so each slot
     * keeps its own transform. The gesture mode and finger positions are shared by both.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private PointF start = new PointF(); // Initial Drag
    /**
     * Midpoint of the two fingers at the start of a pinch; scaling centers on it.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing at the start of a pinch; each MOVE scales by the new spacing divided by this
     * one.
     */
    float oldDist = 1f;
    //Img1
    private View.OnTouchListener mTouch1 = new View.OnTouchListener() {
        // Touch state machine. DOWN starts a drag, a second finger starts a pinch with rotation,
        // and UP or a lifted finger ends the gesture. MOVE rebuilds the matrix from the snapshot
        // taken at the start, so changes never pile up from event to event.
        public boolean onTouch(View view, MotionEvent event) {


            ImageView v = (ImageView) view;
            // ACTION_MASK drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger triggered them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Snapshot of the matrix and the touch point; DRAG offsets are measured from
                    // these.
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    oldDist = spacing(event);
                    // When the fingers are 10 pixels apart or less, the pinch does not start,
                    // which keeps a near-zero divisor out of the scale. The mode stays DRAG, but
                    // lastEvent is still set below.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }

                    // lastEvent only marks that a pinch with rotation is running; MOVE checks it
                    // for null and never reads its values.
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    oldRotation = rotation(event);
                    break;
                // UP falls through to POINTER_UP. Lifting either finger of a pinch ends the
                // gesture, and the finger still down does not drag until a new DOWN.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Set on MOVE, not DOWN, so a touch without movement does not change the
                    // selected slot.
                    selectedPhoto = 1;
                    // The first move on slot 1 opens the gallery once. The crop then lands here,
                    // because selectedPhoto was just set to 1.
                    if (img1Count == 0) {
                        pickFromGallery();
                        img1Count = 1;
                    }

                    if (mode == DRAG) {
                        // Example: a start at (100, 200) and a finger at (130, 180) give a shift
                        // of (30, -20) from the snapshot.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY()
                                - start.y); // create the transformation in the matrix
                                            // of points
                    } else if (mode == ZOOM) {
                        // pinch zooming
                        if (event.getPointerCount() == 2) {
                            // With any pointer count other than two, MOVE leaves the matrix as it
                            // was.
                            float newDist = spacing(event);
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                // Example: fingers 100 pixels apart at the start and 150 now give
                                // a scale of 1.5 around mid.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (lastEvent != null) {
                                newRot = rotation(event);
                                // Rotation in degrees since the pinch began, pivoting on the
                                // view's center; integer division drops the half pixel for odd
                                // sizes. Scale and rotation both start from the same snapshot on
                                // each move.
                                float r = newRot - oldRotation;
                                matrix.postRotate(r, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                            }
                        }
                    }
                    break;
            }

            // Applied on every event, including DOWN and UP, so the view always shows the current
            // state of its matrix.
            v.setImageMatrix(matrix);

            // Returning true claims the gesture, which is what delivers the later MOVE and UP
            // events to this listener.
            return true; // indicate event was handled
        }
    };
    //Img2
    private View.OnTouchListener mTouch2 = new View.OnTouchListener() {
        // Same gesture handling as mTouch1, applied to picture2 with these two in place of
        // picture1's matrix and savedMatrix.
        private Matrix matrix = new Matrix();
        // Snapshot of picture2's matrix at the start of a gesture.
        private Matrix savedMatrix = new Matrix();

        public boolean onTouch(View view, MotionEvent event) {


            ImageView v = (ImageView) view;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }

                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    oldRotation = rotation(event);
                    break;
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    lastEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Slot 2 becomes the target of crops, rotate and flip.
                    selectedPhoto = 2;
                    // The first drag on slot 2 opens the gallery once.
                    if (img2Count == 0) {
                        pickFromGallery();
                        img2Count = 1;
                    }

                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY()
                                - start.y); // create the transformation in the matrix
                                            // of points
                    } else if (mode == ZOOM) {
                        // pinch zooming
                        if (event.getPointerCount() == 2) {
                            float newDist = spacing(event);
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (lastEvent != null) {
                                newRot = rotation(event);
                                float r = newRot - oldRotation;
                                matrix.postRotate(r, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                            }
                        }
                    }
                    break;
            }

            // Applied on every event, as in mTouch1.
            v.setImageMatrix(matrix);

            return true; // indicate event was handled
        }
    };

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {


        // Straight-line distance between pointers 0 and 1; offsets of 30 and 40 give 50. Needs two
        // pointers, which both callers ensure.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float s = x * x + y * y;
        return (float) Math.sqrt(s);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0. atan2 gives radians, which are converted
        // to degrees from -180 to 180; dx 10 and dy 10 give 45.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Average of the first two pointers: (100, 40) and (200, 80) give (150, 60).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Asks a camera app to write the photo to a file uri kept in the uri field; onActivityResult
     * then sends that file to uCrop.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {

            ContentValues cv = new ContentValues(2);
            cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            cv.put(MediaStore.Images.Media.DISPLAY_NAME, "image");

            // Above Android M, that is API 24 and later, handing a file uri to another app throws
            // FileUriExposedException, so a FileProvider content uri is used instead. Its
            // authority must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
               uri = FileProvider.getUriForFile(EditorActivity.this,
                        "com.fenvebex.lovelyPhotoframes.provider",
                        getOutputMediaFile());
            }else {
                uri = Uri.fromFile(getOutputMediaFile());
            }
            // The camera writes the full image to this uri, and the grant flags let it write
            // there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, REQUEST_IMAGE);

        } else
            Log.d("Camera Folder", "Error");
    }

    /**
     * Uses the fixed file image.jpg under external storage, so each capture overwrites the
     * previous one. Returns null when the folder is absent and cannot be created.
     */
    private static File getOutputMediaFile() {

        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + "/Android/data/com.fenvebex.writeonimage/");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Camera Folder", "Failed to create directory");
                return null;
            }
        }

        return new File(mediaStorageDir.getPath() + File.separator + "image.jpg");
    }

    /**
     * Base name of the crop output in the cache folder.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    private void startCropActivity(@NonNull Uri uri) {
        // The crop always writes SampleCropImage.jpg in the cache folder, overwriting the previous
        // one. The slots keep decoded bitmaps, not this file.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        uCrop = advancedConfig(uCrop);

        // Launches uCrop; its result arrives with UCrop.REQUEST_CROP.
        uCrop.start(EditorActivity.this);
    }

    /**
     * Applies the crop screen options: JPEG output, free-style cropping and the app's colors and title.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Quality 100 keeps the crop as close to the source as JPEG allows, before decodeUri
        // scales it down.
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);

        options.setToolbarColor(getResources().getColor(R.color.bgColor));
        options.setStatusBarColor(getResources().getColor(R.color.bgColor));
        options.setToolbarTitle(getResources().getString(R.string.cropTitle));

        return uCrop.withOptions(options);
    }

    private void handleCropResult(@NonNull Intent result) {
        // decodeUri can return null. The slot is then cleared and its src becomes null, so flip
        // skips it.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {

            Bitmap bitmap = decodeUri(resultUri);
            if (selectedPhoto == 1) {
                picture1.setImageBitmap(bitmap);
                src1 = bitmap;
            } else if (selectedPhoto == 2) {
                picture2.setImageBitmap(bitmap);
                src2 = bitmap;
            }

        } else {
            // No output uri came back from the crop.
            Toast.makeText(EditorActivity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // The error from uCrop is logged and its message shown; when there is none, a generic
        // toast appears.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(EditorActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(EditorActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }
    //save
public void SaveImages() {
    // Locks the sticker view before the capture, and it stays locked afterwards.
    if (!stickerView.isLocked()) {
        stickerView.setLocked(true);
    }

    try {

        // The output is whatever linImage draws at this moment.
        Bitmap bitmap = screenShot(linImage);

        // The name is "Img_" plus ten digits from randomId, for example Img_5038217460.jpg. No check
        // is made for an existing file with that name.
        String imageTitle = "Img_"+randomId();
        // get path to external storage (SD card)
        File sdStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/LovelyPhotoFrames");
        // create storage directories, if they don't exist
        if (!sdStorageDir.exists()) {
            // The result of mkdirs is not checked. If the folder still does not exist, opening the
            // stream below throws, and the catch at the end handles it.
            sdStorageDir.mkdirs();
        }

        File imageFile = new File(sdStorageDir.getAbsolutePath() + "/" + imageTitle + ".jpg");
        // First copy: a quality-100 JPEG in LovelyPhotoFrames on external storage.
        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();

        // Metadata for a new MediaStore row describing the picture.
        ContentValues content = new ContentValues();
        content.put(MediaStore.Images.ImageColumns.TITLE, "LovelyPhotoFrames");
        content.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageTitle);
        content.put(MediaStore.Images.ImageColumns.DESCRIPTION, "App Image");
        content.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        content.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        File parent = imageFile.getParentFile();
        String path = parent.toString().toLowerCase();
        String name = parent.getName().toLowerCase();
        // Bucket id and name come from the lowercased parent folder, so every save here gets the
        // same bucket.
        content.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        content.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        // Raw column name for the file size. MediaStore refuses a row's absolute path (_data) and
        // places the row's file itself, so the picture is written into that file below.
        content.put("_size", imageFile.length());
        // insert can return null, in which case openOutputStream throws and the catch skips SharePics.
        Uri newUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
        OutputStream rowStream = getContentResolver().openOutputStream(newUri);
        // The bitmap is compressed again into the row's own file, so the picture exists twice:
        // once in LovelyPhotoFrames and once wherever MediaStore placed the row.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, rowStream);
        rowStream.close();
        // The saved toast appears only after both writes succeeded.
        show_saved_Toast();

        Intent shareP = new Intent(EditorActivity.this, SharePics.class);
        // SharePics receives the MediaStore uri of the new row as its data.
        shareP.setData(newUri);

        startActivity(shareP);
    } catch (Exception e) {
        // Any failure is printed, and neither the toast nor SharePics appears.
        e.printStackTrace();

    }
    // The ad shows whether or not saving worked.
    prepareAd();
}
   public void ShareImages(){
       // Locks the view the same way SaveImages does before capturing.
       if (!stickerView.isLocked()) {
           stickerView.setLocked(true);
       }

       try {
           Bitmap bitmapNew = screenShot(linImage);

           // insertImage writes the bitmap into MediaStore with no title or description and
           // returns the new row's uri as a string. That uri is handed to SharePics, and any
           // failure is swallowed by the empty catch.
           Uri imgUri = Uri.parse(
                   MediaStore.Images.Media.insertImage(
                           getContentResolver(),
                           bitmapNew,
                           null, null));

           Intent shareP = new Intent(EditorActivity.this, SharePics.class);
           shareP.setData(imgUri);
           startActivity(shareP);
       } catch (Exception e) {

       }
       // The ad shows after every share attempt.
       prepareAd();

   }
    /**
     * saveOrShare picks the action: 1 saves, 2 shares, anything else does nothing. Returns
     * true when the permission was already held and the action ran. Returns false after asking,
     * and onRequestPermissionsResult then resumes the action.
     */
    public boolean isStoragePermissionGranted() {
        // Runtime permissions exist from Android M onward; older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");

                if (saveOrShare == 1) {
                    SaveImages();
                }else if (saveOrShare == 2) {
                    ShareImages();
                }
                return true;
            } else {

                Log.v(TAG,"Permission is revoked");
                // Request code 1. onRequestPermissionsResult resumes the action without checking
                // the code.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG,"Permission is granted");
            if (saveOrShare == 1) {
                SaveImages();
            }else if (saveOrShare == 2) {
                ShareImages();
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is read, and the request code is not checked.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
            //resume tasks needing this permission
           try {
               // saveOrShare is never reset. Any later grant reruns the last save or share
               // that was asked for, and before any tap it is 0 and nothing runs.
               if (saveOrShare == 1) {
                   SaveImages();
               }else if (saveOrShare == 2) {
                   ShareImages();
               }
           } catch (Exception e) {

           }
        }
   }
}
