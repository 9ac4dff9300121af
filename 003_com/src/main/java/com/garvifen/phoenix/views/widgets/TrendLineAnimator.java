/*
 * Turns a list of TimeTrend points into drawable paths for a price chart: the price line, an
 * average-price line, a filled area under the price line and a horizontal line at the previous
 * close, plus an animated marker at the newest point. updateData or updateDataWithPulse maps
 * prices to y coordinates and rebuilds every path, and draw renders them with paints supplied by
 * the caller. When the pulse is enabled, draw also starts the repeating pulse animator.
 * startPointAnimation drives onAnimationUpdate, which regrows the last segment from the
 * second-to-last point on each frame. Both animators call invalidate on the owning view so that
 * draw runs again.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.garvifen.common.util.DensityUtils;
import com.garvifen.domain.model.TimeTrend;

import java.util.List;

/**
 * 走势图动画生成器，负责生成走势图相关的图形，包括价格走势的线段，均价走势的线段，昨收基准线，最后一个数据点位置的脉冲动画
 */
public class TrendLineAnimator implements ValueAnimator.AnimatorUpdateListener {
    //控件的布局参数
    private float left, right, top, bottom, height;
    //交易数据的最大值和最小值
    private float maxValue;
    private float minValue;
    //绘制走势图相关线段和填充时的路径
    private Path linePath = new Path();
    /**
     * Snapshot of linePath taken at the second-to-last point; every animation frame rebuilds
     * linePath and fillPath from it, so the last segment is redrawn rather than appended twice.
     */
    private Path prevLinePath = new Path();
    private Path avgPath = new Path();
    private Path basePath = new Path();
    private Path fillPath = new Path();
    //路径模式下，最后一段路径，用于生成动画点的位置
    private Path animPath = new Path();
    //PathMeasure和其关联的路径，宏观模式下，用于截取动画路径从开始到指定百分比的路径
    private PathMeasure pathMeasure = new PathMeasure();
    //路径模式下，从最后一段路径中截取出的部分
    private Path segmentPath = new Path();

    //工作模式，分宏观和细节两种，宏观模式下，动画点是由动画路径的动画百分比，结合截取路径指定百分比产生，
    // 而细节模式下，动画点路径是一个直线
    private boolean pathMode;
    //是否绘制脉冲动画
    private boolean showPulse;
    //脉冲的半径，基础圆点半径
    private float pulseRadius, dotRadius;
    //点的步长
    private float stepX;
    //走势图动画效果点的位置
    private float pointX, pointY;
    //最后一个点的纵坐标、倒数第二个点的位置，动画起始纵坐标
    private float lastY, prevY, startY = -1, prevX;
    //为true时不绘制均价线
    private boolean showAvg;
    //最大值与最小值不相等时为true，此时才启动动画点动画
    private boolean hasData;
    //脉冲动画和动画点动画
    private ValueAnimator pulseAnimator;
    /**
     * pointAnimator reports to onAnimationUpdate through this class itself, while pulseAnimator
     * reports to updatePulse through PulseUpdateListener.
     */
    private ValueAnimator pointAnimator;
    //画笔
    private Paint paint;
    /**
     * dotPaint is copied from paint before any alpha change, so the small dot keeps full opacity
     * while updatePulse fades the ring drawn with paint.
     */
    private Paint dotPaint;
    //需要让进行重绘的控件
    private View view;


    public TrendLineAnimator(View view, boolean showAvg) {
        this.view = view;
        this.showAvg = showAvg;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#007AFF"));
        paint.setStyle(Paint.Style.FILL);
        dotPaint = new Paint(paint);
        dotRadius = DensityUtils.dpToPx(view.getContext(), 1.0F);
    }

    /**
     * Linear map with minValue at the bottom edge (top + height) and maxValue at top; e.g. min 10,
     * max 20, top 0, height 100 and price 15 give percent 0.5 and y 50. It needs maxValue !=
     * minValue, and updateData calls it only in that case.
     */
    private float priceToY(float price) {
        float percent = (price - minValue) / (maxValue - minValue);
        return top + height * (1 - percent);
    }

    void updatePulse(ValueAnimator animator) {
        float animatedValue = animator.getAnimatedFraction();
        // The fraction runs from 0 to 1 in each cycle, growing the ring radius from 0 to 9 pixels
        // while alpha falls from 255 to 85.
        pulseRadius = animatedValue * 9.0F;
        paint.setAlpha((int) ((1.0F - animatedValue) * 170.0F + 85.0F));
        view.invalidate();
    }

    private void drawPathIfNonNull(Canvas canvas, Path path, Paint linePaint) {
        if (linePaint != null) {
            canvas.drawPath(path, linePaint);
        }
    }

    private void addHorizontalLine(Path path, float right, float y) {
        path.moveTo(left, y);
        path.lineTo(right, y);
    }

    /**
     * Index 0 starts a new subpath; each later index connects to the previous point.
     */
    private void addPoint(Path path, float x, float y, int i) {
        if (i == 0) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }

    /**
     * 重置所有路径
     */
    private void resetPaths() {
        linePath.reset();
        avgPath.reset();
        basePath.reset();
        fillPath.reset();
        animPath.reset();
        segmentPath.reset();
        prevLinePath.reset();
    }

    /**
     * 启动脉冲动画
     */
    private void startPulseAnimation() {
        // draw calls this on every frame, so the running check keeps a single pulse animator
        // alive; a new one is built only when none exists or the previous one has stopped.
        if (pulseAnimator == null || !pulseAnimator.isRunning()) {
            pulseAnimator = ValueAnimator.ofFloat(1f).setDuration(1500);
            pulseAnimator.setInterpolator(new DecelerateInterpolator());
            pulseAnimator.addUpdateListener(PulseUpdateListener.create(this));
            pulseAnimator.setRepeatCount(Integer.MAX_VALUE);
            pulseAnimator.start();
        }
    }

    /**
     * 启动动画点动画
     */
    public void startPointAnimation() {
        // Does nothing when the last updateData saw max == min, or while a point animation is
        // still running.
        if (hasData && (pointAnimator == null || !pointAnimator.isRunning())) {
            pointAnimator = ValueAnimator.ofFloat(1f).setDuration(2000);
            pointAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Saving the final y makes the next animation start where this one ended, so
                    // the marker slides from its old height to the new last point.
                    startY = pointY;
                }
            });
            pointAnimator.addUpdateListener(this);
            pointAnimator.start();
        }
    }

    public void draw(Canvas canvas, Paint fillPaint, Paint linePaint, Paint avgPaint, Paint basePaint) {
        canvas.save();
        //绘制填充图形,绘制线段，绘制基准线
        drawPathIfNonNull(canvas, fillPath, fillPaint);
        // A null paint skips that layer, so callers can leave out any of the four paths.
        drawPathIfNonNull(canvas, linePath, linePaint);
        if (!showAvg) {
            drawPathIfNonNull(canvas, avgPath, avgPaint);
        }

        drawPathIfNonNull(canvas, basePath, basePaint);
        //如果需要脉冲，则绘制脉冲，并且启动画脉冲动画
        if (showPulse) {
            // The dot and the fading ring share the marker position, which comes from updateData
            // or from the point animation.
            canvas.drawCircle(pointX, pointY, dotRadius, dotPaint);
            canvas.drawCircle(pointX, pointY, pulseRadius, paint);
            startPulseAnimation();
        }
    }

    /**
     * 更新数据走势图所有路径，不包括动画点相关路径动画
     *
     * @param data      交易数据集
     * @param left      控件所在的左边界
     * @param right     控件所在的右边界
     * @param top       控件所在的上边界
     * @param height    绘制区域的高度
     * @param max       交易数据最大值
     * @param min       交易数据最小值
     * @param prevClose 昨日收盘价
     * @param stepX     点的步长
     */
    public void updateData(List<TimeTrend> data, float left, float right, float top, float height,
                           float max, float min, float prevClose, float stepX) {
        //存储参数信息
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = top + height;
        this.height = height;
        this.maxValue = max;
        this.minValue = min;
        this.stepX = stepX;

        //重置路径点
        resetPaths();
        //交易数据大小
        int size = data.size();
        // Clamps the right end to the last point's x; e.g. left 0, stepX 2, five points and right
        // 100 give 8. With a single point, right becomes left.
        right = Math.min(right, left + stepX * (size - 1));
        //最大值与最小值相等时，只绘制水平线
        if (max == min) {
            // Flat data would divide by zero in priceToY, so both lines become one horizontal line
            // at mid-height and the marker sits at its right end.
            addHorizontalLine(linePath, right, top + height / 2);
            addHorizontalLine(avgPath, right, top + height / 2);
            pointX = right;
            pointY = top + height / 2;
            // false blocks startPointAnimation, and no previous-close line is built in this
            // branch.
            hasData = false;
        } else {
            hasData = true;
            //生成走势图路径
            for (int i = 0; i < size; i++) {
                TimeTrend td = data.get(i);
                //x 轴坐标，不超过最后一个数据点的X坐标
                float x = Math.min(right, left + i * stepX);
                //交易数据所在y轴坐标
                float y = priceToY(td.getPrice());
                addPoint(linePath, x, y, i);
                // 均价线
                float yAvg = priceToY(td.getAvgPrice());
                addPoint(avgPath, x, yAvg, i);

                //记录倒数第二个数据位置、记录倒数第一个数据位置
                if (i == size - 2) {
                    // Copying here captures the line through the second-to-last point before the
                    // last point is added.
                    prevLinePath = new Path(linePath);
                    // In path mode the last segment is stored in animPath for PathMeasure;
                    // otherwise only its endpoints are kept for vertical interpolation.
                    if (pathMode) {
                        animPath.moveTo(x, y);
                    } else {
                        prevX = x;
                        prevY = y;
                    }

                }
                if (i == size - 1) {
                    if (pathMode) {
                        animPath.lineTo(x, y);
                    } else {
                        pointX = x;
                        pointY = y;
                        //尚未记录动画起始纵坐标时，以最后一个数据点为起点
                        if (-1 == startY) {
                            // startY stays -1 until it is first set here, so the first point
                            // animation has no vertical travel; later calls keep the y saved by
                            // the last finished animation.
                            startY = y;
                        }
                        lastY = y;
                    }
                }
            }

            //绘制水平线
            addHorizontalLine(basePath, this.right, priceToY(prevClose));

        }
        //填充基础图形
        fillPath = new Path(linePath);
        //添加填充路径
        fillPath.lineTo(right, bottom);
        // The fill closes down to the bottom at the clamped right edge and back along the bottom
        // to left, whereas the previous-close line spans to the unclamped this.right.
        fillPath.lineTo(left, bottom);
    }

    /**
     * 更新走势图路径
     *
     * @param data      数据
     * @param left      填充区域点left
     * @param right     填充区域点right
     * @param top       填充区域点top
     * @param bottom    填充区域的高度
     * @param max       最大值
     * @param min       最小值
     * @param prevClose 昨收价
     * @param stepX     绘制线条单位长度
     * @param showPulse 是否绘制前端波纹
     */
    public void updateDataWithPulse(List<TimeTrend> data, float left, float right, float top, float bottom,
                                    float max, float min, float prevClose, float stepX, boolean showPulse) {
        // The pulse is kept only for lists of fewer than 391 points, and the flag must be set
        // before updateData runs.
        this.showPulse = showPulse && data.size() < 391;
        updateData(data, left, right, top, bottom, max, min, prevClose, stepX);
    }

    /**
     * Must be set before updateData, which chooses per mode whether to fill animPath or the
     * endpoint fields.
     */
    public void setPathMode(boolean pathMode) {
        this.pathMode = pathMode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = animation.getAnimatedFraction();

        //重置路径点
        linePath = new Path(prevLinePath);
        fillPath = new Path(prevLinePath);
        //宏观模式，根据百分比截取部分路径
        if (pathMode) {

            // animPath holds one straight segment from the second-to-last point to the last, so
            // the cut length is the fraction of its length; e.g. a 50-pixel segment at fraction
            // 0.4 is cut 20 pixels along.
            pathMeasure.setPath(animPath, false);
            float length = pathMeasure.getLength();
            length = animatedValue * length;
            segmentPath.reset();
            // startWithMoveTo true starts the piece at the segment start; addPath then attaches it
            // to linePath as a separate subpath.
            pathMeasure.getSegment(0, length, segmentPath, true);
            float[] pos = new float[2];
            // The end of the cut piece becomes the marker position for the fill and for draw.
            pathMeasure.getPosTan(length, pos, null);
            pointX = pos[0];
            pointY = pos[1];
            linePath.addPath(segmentPath);
            // 填充
            fillPath.lineTo(pointX, pointY);
            fillPath.lineTo(pointX, bottom);
            fillPath.lineTo(left, bottom);

        } else {
            //根据动画百分比，在起始纵坐标和最后一个点的纵坐标之间插值
            pointY = startY + animatedValue * (lastY - startY);
            // In this mode pointX stays at the last point's x; e.g. startY 40, lastY 60 and
            // fraction 0.25 give y 45.
            linePath.lineTo(pointX, pointY);
            // 填充
            fillPath.lineTo(pointX, pointY);
            fillPath.lineTo(pointX, bottom);
            fillPath.lineTo(left, bottom);
        }
        view.invalidate();
    }

}
