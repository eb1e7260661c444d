package com.elvaren.community.widget.pictruePreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.elvaren.community.databinding.PsCustomCompleteSelectedLayoutBinding;
import com.luck.picture.lib.widget.CompleteSelectView;

/**
 * The "complete" button of the custom preview screen (ps_custom_fragment_preview). It keeps the
 * library's behaviour and only swaps in the app's own layout, ps_custom_complete_selected_layout,
 * whose two texts carry the ids the library looks up.
 */
public class CustomCompleteSelectView extends CompleteSelectView {

    public CustomCompleteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        PsCustomCompleteSelectedLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
    }
}
