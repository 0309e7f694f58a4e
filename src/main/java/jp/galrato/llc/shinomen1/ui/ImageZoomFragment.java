/*
 * Full-screen zoom view for one chat message image. newInstance stores the image id in the
 * arguments, onCreate copies it out, and onCreateView looks the image up, decodes its Base64 text
 * into a bitmap and shows it in the scalable image view. The host context must implement
 * ImageZoomListener: onAttach captures it, the close button reports through it, and onDetach drops
 * it.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.MessageImage;

public class ImageZoomFragment extends android.support.v4.app.Fragment {
    ImageZoomFragment.ImageZoomListener imageZoomListener;
    private ImageZoomFragment.ImageZoomMarker zoomCallback;

    private int imageId;

    @NonNull
    public static ImageZoomFragment newInstance(int imageId) {
        ImageZoomFragment fragment = new ImageZoomFragment();
        Bundle args = new Bundle();
        // The id travels in the arguments bundle so it survives the system recreating the
        // fragment; onCreate reads it back with the same key.
        args.putInt("param1", imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        zoomCallback = null;
        this.imageZoomListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_image_zoom, container, false);
        FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.image_zoom_able_image_layout);
        ScaleAnimationImageView zoomImageView = (ScaleAnimationImageView) rootView.findViewById(R.id.image_zoom_able_image);

        this.getContext().getTheme();

        byte[] binary;
        Bitmap bitmap;
        MessageImage image;

        // Below Lollipop no image is loaded and the view keeps whatever its layout gives it; the
        // same happens when no image exists for the id or the image has no data.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image = MessageImage.getImageByID(imageId);
            if(image!=null) {
                if(image.getImage()!=null) {
                    binary = Base64.decode(image.getImage(), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(binary, 0, binary.length);

                    Drawable drawable = new BitmapDrawable(this.getContext().getResources(),bitmap);
                    zoomImageView.setImageDrawable(drawable);
                }
            }
        }
        Button closeButton = (Button) rootView.findViewById(R.id.image_zoom_close_btn);

        closeButton.setOnClickListener(new ImageZoomCloseListener(this));

            return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.i(ImageZoomFragment.class.getName(), "onAttach");
        try {
            imageZoomListener = (ImageZoomFragment.ImageZoomListener) context;
        }catch(ClassCastException e){
            // The cast fails here, at attach time, so a host without the interface is caught
            // before any click reaches the listener.
            throw new ClassCastException(context.toString() + " must implement ImageZoomListener");
        }
    }

        @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments imageId stays 0. Because onCreate runs before onCreateView, the id
            // is in place when the image is looked up.
            if (getArguments() != null) {
            imageId = getArguments().getInt("param1");
        }
        }

    public interface ImageZoomListener {
        public void onZoomClose();
    }

    public interface ImageZoomMarker {
    }

}
