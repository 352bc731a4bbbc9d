// Stand-in for BGA QRCode's ScanBoxView: the square a code is held in, with a tip text under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private String tipText = "将二维码/条码放入框内，即可自动扫描";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * This stub draws only a white square and the tip text, while the library's ScanBoxView also
     * draws corner marks and a moving scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);
        if (tipText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = top + size + 24 * density;
            for (String line : tipText.split("\n")) {
                canvas.drawText(line, getWidth() / 2f, y, paint);
                y += 18 * density;
            }
        }
    }
}
