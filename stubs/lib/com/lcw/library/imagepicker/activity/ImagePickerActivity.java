/*
 * Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves: a plain
 * replacement written from the app's calls. The picking screen: it asks the system's content
 * picker (and, when the camera is offered, the camera) for images, keeps the picks as files under
 * the cache directory (file: picks keep their path), shows them through the app's ImageLoader, and
 * on OK returns their paths under ImagePicker.EXTRA_SELECT_IMAGES. With nothing picked it closes
 * without a result.
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stands in for the library's own grid of the device's media. Picking is handed to the system
 * content chooser, with the camera offered as an extra choice. Content picks are copied into cache
 * files, so the returned paths name those copies. The screen closes with no result while nothing
 * has been picked.
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private final ImagePicker config = ImagePicker.getInstance();
    private final ArrayList<String> picked = new ArrayList<>();
    private String pickedKind;
    private LinearLayout thumbs;
    private Button add;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(config.getTitle());
        title.setTextSize(18);
        root.addView(title);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        thumbs = new LinearLayout(this);
        scroll.addView(thumbs);
        root.addView(scroll);
        LinearLayout buttons = new LinearLayout(this);
        add = new Button(this);
        add.setText("+");
        add.setOnClickListener(v -> pick());
        confirm = new Button(this);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, picked));
            finish();
        });
        buttons.addView(add);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        if (savedInstanceState != null) {
            picked.addAll(savedInstanceState.getStringArrayList(ImagePicker.EXTRA_SELECT_IMAGES));
        }
        refresh();
        if (savedInstanceState == null) {
            pick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(ImagePicker.EXTRA_SELECT_IMAGES, picked);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void pick() {
        int remaining = config.getMaxCount() - picked.size();
        if (remaining <= 0) {
            return;
        }
        Intent content = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (config.isShowImage() && config.isShowVideo()) {
            content.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            content.setType(config.isShowVideo() ? "video/*" : "image/*");
        }
        content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining > 1);
        Intent chooser = Intent.createChooser(content, config.getTitle());
        if (config.isShowCamera() && config.isShowImage()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                add(data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // A camera asked for no output file returns a small bitmap of the photo.
                addPhoto((Bitmap) data.getExtras().get("data"));
            }
        }
        if (picked.isEmpty()) {
            finish();
            return;
        }
        refresh();
    }

    private void add(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        // The system picker can return any number of items once multiple selection is allowed.
        // Items past maxCount are therefore dropped here, whereas the library's grid stops further
        // selection itself.
        if (picked.size() >= config.getMaxCount() || (config.isFilterGif() && "image/gif".equals(type))) {
            return;
        }
        String kind = type != null && type.startsWith("video/") ? "video" : "image";
        if (config.isSingleType() && pickedKind != null && !pickedKind.equals(kind)) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri, type);
        if (path != null) {
            pickedKind = kind;
            picked.add(path);
        }
    }

    /** Copies picked content to a cache file; null when it cannot be read. */
    private String copy(Uri uri, String type) {
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + picked.size()
                + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private void addPhoto(Bitmap photo) {
        if (picked.size() >= config.getMaxCount()) {
            return;
        }
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        pickedKind = "image";
        picked.add(file.getAbsolutePath());
    }

    private void refresh() {
        thumbs.removeAllViews();
        for (String path : picked) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbs.addView(image, new LinearLayout.LayoutParams(dp(96), dp(96)));
            if (config.getImageLoader() != null) {
                config.getImageLoader().loadImage(image, path);
            }
        }
        add.setEnabled(picked.size() < config.getMaxCount());
        confirm.setEnabled(!picked.isEmpty());
        confirm.setText(getString(android.R.string.ok) + " (" + picked.size() + "/" + config.getMaxCount() + ")");
    }
}
