/*
 * Draws an order's progress as a row of numbered circles joined by lines, with a label under each
 * circle. The width is split into one equal cell per entry in mSteps, and each circle sits at the
 * centre of its cell. mState n colours circles 1 to n and the line leading into each of those
 * steps orange, and makes the label of step n bold. setState stores n and redraws. setSteps swaps
 * the labels and is meant for subclasses to call from their constructors.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress of a custom order: a row of numbered steps joined by a line, with a label under each.
 * setState(n) (1 to 6, the order states of CustomOrderDetailActivity) marks steps 1..n as reached.
 */
public class OrderStateView extends View {

    private static final int COLOR_DONE = Color.parseColor("#FF6E31");
    private static final int COLOR_TODO = Color.parseColor("#D8D8D8");
    private static final int COLOR_LABEL = Color.parseColor("#4A4A4A");
    private static final int COLOR_LABEL_TODO = Color.parseColor("#9B9B9B");

    private String[] mSteps = {"提交需求", "确认方案", "签署合同", "待出行", "待评价", "已完成"};
    /**
     * Starts at 0, which draws every step grey and none bold.
     */
    private int mState;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity;

    public OrderStateView(Context context) {
        this(context, null);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected void setSteps(String[] steps) {
        mSteps = steps;
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64dp of height; resolveSize lets an exact or smaller limit from the parent take
        // precedence.
        int height = resolveSize((int) (64 * mDensity), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mSteps.length;
        // For example, 360px of width and six steps give 60px cells, with circle centres at 30,
        // 90, 150 and so on.
        float cellWidth = (float) getWidth() / count;
        float radius = 9 * mDensity;
        float circleY = getHeight() / 2f - 8 * mDensity;
        float labelY = circleY + radius + 16 * mDensity;

        mPaint.setStrokeWidth(2 * mDensity);
        for (int i = 0; i < count - 1; i++) {
            // Connector i joins step i+1 to step i+2, and starts and ends one radius from the two
            // centres so it meets the circle edges and does not cross the circles.
            float startX = cellWidth * i + cellWidth / 2 + radius;
            float endX = cellWidth * (i + 1) + cellWidth / 2 - radius;
            // A connector is orange once the step it leads into is reached; with a state of 3,
            // connectors 0 and 1 are orange and connector 2 and beyond are grey.
            mPaint.setColor(i + 2 <= mState ? COLOR_DONE : COLOR_TODO);
            canvas.drawLine(startX, circleY, endX, circleY, mPaint);
        }
        for (int i = 0; i < count; i++) {
            boolean reached = i + 1 <= mState;
            float centerX = cellWidth * i + cellWidth / 2;
            mPaint.setColor(reached ? COLOR_DONE : COLOR_TODO);
            canvas.drawCircle(centerX, circleY, radius, mPaint);

            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(11 * mDensity);
            canvas.drawText(String.valueOf(i + 1), centerX,
                    circleY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);

            mPaint.setColor(reached ? COLOR_LABEL : COLOR_LABEL_TODO);
            mPaint.setTextSize(11 * mDensity);
            mPaint.setFakeBoldText(i + 1 == mState);
            canvas.drawText(mSteps[i], centerX, labelY, mPaint);
            // The paint is shared by every draw, so bold is turned off again before the next
            // step's number is drawn.
            mPaint.setFakeBoldText(false);
        }
    }
}
