/*
 * Rating bar that draws starCount background stars and covers them up to starMark with a lit star
 * image. init reads spacing, size, count and two drawables from XML attributes and turns the lit
 * drawable into a bitmap shader on paint. Touches set starMark from the finger's x through
 * setStarMark, which rounds it, notifies the listener and redraws.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltavel.towncashierdesk.R;

public class StarBar extends View {
    public Paint paint;  //实例化画笔
    public Drawable starDrawable; //星星
    public Bitmap starBitmap;
    public int starSize, starSpacing = 0; //星星的大小和间隙
    public int starCount = 5; //星星个数 根据个数计算长度
    /**
     * Not limited to starCount; onDraw takes its whole part as full stars plus one decimal as a
     * partial star.
     */
    public float starMark =0; //星星亮的个数
    public boolean integerMark = false; //积分是否是整数
    public boolean clickable = true; //是否可点击

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 将Drawable 转变为可显示图片，并作为画笔的参数进行初始化
     */
    public final Bitmap toBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        Drawable drawable = d;
        // Scales the drawable into a starSize square, so starSize must be read before this runs.
        drawable.setBounds(0, 0, starSize, starSize);
        Bitmap b = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawable.draw(canvas);
        return b;
    }

    /**
     * Order matters: starSize is read before toBitmap needs it, and paint is created before the
     * early return so it exists even without a lit image.
     */
    public final void init(Context context, AttributeSet attrs) {
        setClickable(true);  //设置可点击

        //获取自定义样式
        TypedArray typedArray= context.obtainStyledAttributes(attrs,R.styleable.StarBar);
        // Indices: 1 spacing (default 0), 4 size (default 20 pixels), 0 count (default 5); 2 is
        // the background star and 3 the lit star.
        starSpacing= (int) typedArray.getDimension(1,0);
        starSize=(int) typedArray.getDimension(4,20f);
        starCount=typedArray.getInteger(0,5);

        //获取图片背景
        starDrawable=typedArray.getDrawable(2);
        Drawable drawable=typedArray.getDrawable(3);
        starBitmap=toBitmap(drawable);

        //回收空间
        typedArray.recycle();

        paint =new Paint();
        paint.setAntiAlias(true);

        if (starBitmap == null) return;
        // Rectangles drawn at the canvas origin with this paint show the lit image; CLAMP repeats
        // its edge pixels beyond its bounds.
        BitmapShader  bitmapShader =new BitmapShader(starBitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
    }

    public  float getStarMark(){
        return starMark;
    }

    /**
     * The shader stays fixed to the canvas origin, so each further lit star is drawn by
     * translating the canvas one step of starSpacing+starSize and drawing at 0,0 again.
     */
    @Override
    public void onDraw(Canvas canvas) {  //draw 数量
        super.onDraw(canvas);

        if(starBitmap==null || starDrawable==null){
            return;
        }
        for (int i = 0; i <starCount ; i++) {
            //绘制所有星星的背景
            starDrawable.setBounds((starSpacing+starSize)*i,0,(starSpacing+starSize)*i+starSize,starSize);
            starDrawable.draw(canvas);
        }

        // Mark 3.5: the first star is drawn here, the loop adds stars for i=1 and 2, then one half
        // a star wide; mark 3 takes the whole-number branch, also i=1 and 2, three stars in all.
        if(starMark>1){
            //判断一个整数，其实就是否能被1整除
            canvas.drawRect(0,0,starSize,starSize,paint);
            if((starMark-(int)starMark)==0){
                for (int i = 1; i <starMark ; i++) {
                    canvas.translate(starSpacing+starSize,0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            }else {
                for (int i = 1; i < starMark - 1; i++) {
                    canvas.translate(starSpacing + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                //计算小数点后面的的亮星星大小
                canvas.translate(starSpacing + starSize, 0);
                // Fraction is rounded to one decimal first: 0.46 gives round(4.6)=5, so
                // 0.5*starSize wide.
                canvas.drawRect(0, 0, Math.round((starMark-(int) starMark) * 10) * 1f / 10 * starSize, starSize, paint);
            }
        }else {
            canvas.drawRect(0, 0, starMark * starSize, starSize, paint);
        }
    }

    /**
     * Parent constraints are overridden: size 20, count 5, spacing 4 give 5*20+4*4 = 116 wide, 20
     * high.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(starSize * starCount + (starCount - 1) * starSpacing, starSize);
    }

    /**
     * x is clamped to the width, then divided by one star slot, spacing included: 116 pixels over
     * 5 stars is 23.2 each, so x=58 gives 2.5. Returning super's result keeps move events coming,
     * since init made the view clickable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable){
            int x= (int) event.getX();
            if(x<0){
                x=0;
            }
            if(x>getMeasuredWidth()){
                x=getMeasuredWidth();
            }
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    setStarMark(x * 1f / (getMeasuredWidth() * 1f / starCount));
                    break;
            }
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    public  void setClickAble(boolean clickable){
        this.clickable=clickable;
    }

    //设置星星是否为整数
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    //设置监听
    public OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    //设置亮星星
    public void setRating(int rating){
        if(integerMark){
            starMark=(int)Math.ceil(rating);
        }else {
            starMark=Math.round(rating * 10) * 1f / 10;
        }
        if(listener!=null){
            listener.onStarChange(starMark);
        }
        invalidate();
    }

    //设置星星数
    public void setStarCount(int count){
        this.starCount=count;
    }

    /**
     * integerMark rounds up, 2.1 becoming 3; otherwise to one decimal, 2.46 becoming 2.5. The
     * listener hears each call, even an unchanged mark, so a drag reports every move.
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            starMark = (int) Math.ceil(mark);
        } else {
            starMark = Math.round(mark * 10) * 1f / 10;
        }
        if (listener != null) {
            listener.onStarChange(starMark);
        }
        invalidate();
    }
}
