/*
 * Calendar day cell: a TextView that forces itself to a square one-seventh of the display width
 * and paints an optional price under the date text. Callers set month membership, price and price
 * color. onDraw picks the date text color from that state, draws the price with its own paint,
 * then lets TextView draw the date on top.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardadex.milv.R;

public class CalendarDateView extends TextView {

    private Paint mPaint;
    private boolean isNowMonth;
    private boolean isNowDay;
    private float mPrice;
    private int mPriceColor;
    private ColorStateList mDefaultTextColors;

    public CalendarDateView(Context context) {
        this(context,null);
    }

    public CalendarDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalendarDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured before any setTextColor call, so the in-month color can be restored later.
        mDefaultTextColors = getTextColors();
        mPriceColor = context.getResources().getColor(R.color.bg_app);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.bg_app));
        mPaint.setStyle(Paint.Style.FILL);
        // The price paint uses a fixed 30px size, centered on the x coordinate it is drawn at.
        mPaint.setTextSize(30);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Replaces whatever super measured. On a 1080px-wide display, each cell becomes 1080/7+1 =
        // 155px square, so seven cells span at least the full width.
        setMeasuredDimension(wm.getDefaultDisplay().getWidth()/7+1,
                wm.getDefaultDisplay().getWidth()/7+1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mPriceColor);
        // Earlier checks take precedence: app color for today, white when the price color is
        // white, gray for other months, otherwise the default text color.
        if (isNowDay){
            setTextColor(getResources().getColor(R.color.bg_app));
        } else if (mPriceColor == Color.WHITE){
            setTextColor(Color.WHITE);
        } else if (!isNowMonth){
            setTextColor(Color.GRAY);
        } else {
            setTextColor(mDefaultTextColors);
        }
        // The price is shown only when positive; the default 0 hides it.
        if (mPrice > 0){
            String priceText = getResources().getString(R.string.date_price);
            // The baseline sits at four fifths of the height plus half the text height, using
            // integer division: a 155px cell gives 155/5*4 = 124, plus half of descent minus
            // ascent.
            canvas.drawText(String.format(priceText,mPrice),getWidth()/2,getHeight()/5*4+(mPaint.descent()-mPaint.ascent())/2,mPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Does not invalidate; the new value is used on the next draw.
     */
    public void setNowMonth(boolean nowMonth) {
        isNowMonth = nowMonth;
    }

    public void setPrice(float price){
        mPrice = price;
        invalidate();
    }

    /**
     * Also drives the date text: a white price color turns the date white too, unless the cell is
     * today.
     */
    public void setPriceColor(int priceColor){
        mPriceColor = priceColor;
        invalidate();
    }
}
