/*
 * Image view that paints a filled band of ArcHeight pixels along its bottom edge, together with a
 * quadratic curve bulging upward, in a color read from the ArcImageView styleable (white by
 * default). onSizeChanged rebuilds the band and the curve points from the new size. onDraw adds
 * the curve to the path after the image is drawn, so the shape overlays the image.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.gardadex.milv.R;

public class ArcImageView extends AppCompatImageView {

    private int width;
    private int height;
    private int ArcHeight = 50;
    private int color = 0xffffffff;
    private Paint paint;
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;
    private Path path;
    private Context mContext;

    public ArcImageView(Context context) {
        this(context,null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray t = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcImageView, defStyleAttr, 0);
        // Index 0 is the first attribute of R.styleable.ArcImageView; when it is absent, the color
        // stays white.
        color = t.getColor(0, 0xffffffff);
        t.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        startPoint = new PointF(0,0);
        endPoint = new PointF(0,0);
        controlPoint = new PointF(0,0);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        width = w;
        height = h;
        path.moveTo(0,height);
        // The band spans the full width from height-ArcHeight to height; for example, with h=400
        // and ArcHeight 50 it covers y 350 to 400.
        path.addRect(0,height-ArcHeight,width,height, Path.Direction.CCW);
        startPoint.x = 0;
        startPoint.y = height;
        endPoint.x = width;
        endPoint.y = height;
        // With the control point at height-ArcHeight, the curve's midpoint reaches
        // height-ArcHeight/2: for h=400 and ArcHeight 50, it peaks at x=width/2, y=375.
        controlPoint.x = width/2;
        //两点的连线的中点由控制点贝塞尔曲线指向
        controlPoint.y = height - ArcHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 开启抗锯齿(解决图片锯齿)
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        // The curve is appended to the path built in onSizeChanged; path is cleared only there.
        path.moveTo(startPoint.x,startPoint.y);
        path.quadTo(controlPoint.x,controlPoint.y,endPoint.x,endPoint.y);
        paint.setColor(color);
        canvas.drawPath(path,paint);
    }

    public void setArcHeight(int arcHeight) {
        // Recomputes the strip and control point for the current size, which also invalidates.
        ArcHeight = arcHeight;
        onSizeChanged(width, height, width, height);
    }
}
