/*
 * Calendar day cell that paints a range-selection background behind its date text according to a
 * state code. The caller sets the state and the month flag. onDraw clears to white, chooses the
 * text color, and draws the shape for the state with the app-colored circle paint or the
 * translucent range paint. It then lets the TextView draw the text. The cell is forced square at
 * one seventh of the display width plus one pixel.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.gardadex.milv.R;

public class CalendarView extends AppCompatTextView{

    /**
     * -1 matches none of the state constants, so a fresh cell draws only the white background and
     * its text.
     */
    private int state = -1;
    private boolean isNowMonth;

    /**
     * FIRSTDAY and LASTDAY join a circle to a half-width band toward the rest of the range, and
     * INCLUDE fills the band across the cell. INCLUDE_SAT rounds the band's right edge and
     * INCLUDE_SUN its left edge with a half disc.
     */
    public static final int SINGLE = 1;//单天
    public static final int FIRSTDAY = 2;//第一天
    public static final int LASTDAY = 3;//最后一天
    public static final int INCLUDE_SAT = 4;//周六包括这一天
    public static final int INCLUDE_SUN = 5;//周日包括这一天
    public static final int INCLUDE = 6;//包括这一天
    public static final int DATE_SELECT = 7;//选中日期

    private Paint mCirclePaint;
    private Paint mIncludePaint;
    private ColorStateList mDefaultTextColor;


    public CalendarView(Context context) {
        this(context,null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getResources().getColor(R.color.bg_app));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(getWidth()/2);

        mIncludePaint = new Paint();
        mIncludePaint.setAntiAlias(true);
        mIncludePaint.setColor(Color.parseColor("#33FFC83E"));
        mIncludePaint.setStyle(Paint.Style.FILL);
        setBackgroundColor(Color.WHITE);
        mDefaultTextColor = getTextColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        setMeasuredDimension(wm.getDefaultDisplay().getWidth()/7+1,
                wm.getDefaultDisplay().getWidth()/7+1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // The endpoint states (SINGLE, FIRSTDAY, LASTDAY) set white text in the switch below, so
        // the month-based color applies only to the other states.
        boolean onCircle = state == FIRSTDAY || state == LASTDAY || state == SINGLE;
        if (!onCircle && !isNowMonth){
            setTextColor(Color.GRAY);
        } else if (!onCircle){
            setTextColor(mDefaultTextColor);
        }
        switch (state){
            case FIRSTDAY:
                // Bands are inset 10px at top and bottom. FIRSTDAY's band runs from the center to
                // the right edge so it meets the next day's band.
                canvas.drawRect(getWidth()/2,10,getWidth(),getHeight()-10,mIncludePaint);
                // The radius is half the shorter side minus 10: a 155px cell gives 155/2-10 = 67.
                canvas.drawCircle(getWidth()/2,getHeight()/2,calCircleWidth()-10,mCirclePaint);
                setTextColor(Color.WHITE);
                break;
            case LASTDAY:
                canvas.drawRect(0,10,getWidth()/2,getHeight()-10,mIncludePaint);
                canvas.drawCircle(getWidth()/2,getHeight()/2,calCircleWidth()-10,mCirclePaint);
                setTextColor(Color.WHITE);
                break;
            case SINGLE:
               canvas.drawCircle(getWidth()/2,getHeight()/2,calCircleWidth()-10,mCirclePaint);
                setTextColor(Color.WHITE);
                break;
            case INCLUDE:
                canvas.drawRect(0,10,getWidth(),getHeight()-10,mIncludePaint);
                break;
            case INCLUDE_SAT:
                // Starting at 270 degrees and sweeping 180 covers the right half of the inset
                // oval; with the left half-rect, the band ends in a rounded right edge.
                canvas.drawArc(new RectF(10,10,getWidth()-10,getHeight()-10),270,180,true,mIncludePaint);
                canvas.drawRect(0,10,getWidth()/2,getHeight()-10,mIncludePaint);
                break;
            case INCLUDE_SUN:
                // Starting at 90 degrees, the half disc covers the left side, so with the right
                // half-rect the band starts with a rounded left edge.
                canvas.drawArc(new RectF(10,10,getWidth()-10,getHeight()-10),90,180,true,mIncludePaint);
                canvas.drawRect(getWidth()/2,10,getWidth(),getHeight()-10,mIncludePaint);
                break;
            case DATE_SELECT:
                // Fills the whole cell with the app color; the text keeps the color chosen above.
                canvas.drawColor(getResources().getColor(R.color.bg_app));
        }
        super.onDraw(canvas);
    }

    public void refreshView(){
    }

    /**
     * Half the shorter side in pixels, using integer division.
     */
    private int calCircleWidth(){
        int width = getWidth();
        int height = getHeight();
        int min = width > height ? height : width;
        return min/2;
    }

    public void setNowMonth(boolean nowMonth) {
        isNowMonth = nowMonth;
    }

    /**
     * Takes effect on the next draw; like setNowMonth, it does not invalidate.
     */
    public void setState(int state){
        this.state = state;
    }
    public int getState(){
        return this.state;
    }
}
