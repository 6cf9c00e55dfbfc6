// Stand-in for gavinliu's ShapedImageView: a plain ImageView that draws a rectangular stroke of the
// colour and width given to setStroke around its picture. No custom XML attributes.
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
    }

    public void setStroke(int color, float width) {
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = strokePaint.getStrokeWidth();
        if (width <= 0f) return;
        float half = width / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
    }
}
