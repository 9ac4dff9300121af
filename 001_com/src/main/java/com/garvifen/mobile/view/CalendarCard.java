/*
 * Draws one month as a grid of six rows and seven columns, lets the user tap a day to select it,
 * and puts a dot under days that have repayment events. fillDates rebuilds every cell from
 * showDate and repayEvents, then tells the listener the month changed, and onDraw paints that
 * grid. onSizeChanged sets cellWidth and cellHeight, which both drawing and tap hit-testing divide
 * by. The dots read repayEvents at draw time, while each cell's text label is fixed when fillDates
 * runs.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarDayPerEventNew;
import com.garvifen.mobile.center.datamodel.DMAssetCalendarMonthItem;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.CalendarDate;
import com.garvifen.mobile.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class CalendarCard extends View {

    /**
     * This field belongs to each card: constructing a card or paging a month changes only what
     * this card shows.
     */
    private CalendarDate showDate; //当前显示的日期
    /**
     * Read only by initShowDate. Constructors that do not take it leave it at 0, so the card opens
     * on the month containing time 0 in the default time zone.
     */
    public long timeMillis;


    /**
     * Set only by the constructor that takes a listener, and before init, so changeDate already
     * fires once during construction.
     */
    private CalendarListener listener;

    public static final int DAYS_PER_WEEK = 7; //7天代一周
    public static final int WEEK_ROWS = 6; // A calendar card has max 6 rows

    private Paint textPaint; //文本画笔
    private Paint todayPaint; // painter for today date
    private Paint inactiveDotPaint;
    private Paint activeDotPaint;
    private Paint selectedPaint; //選中的
    private Paint linePaint;
    private Canvas canvas;
    private Context context;

    private int touchSlop; //touchslop
    private float downX, downY; //按下時的的 xy座標
    private int viewWidth;
    private int viewHeight;
    private float cellWidth;
    private float cellHeight;
    public static final float CELL_RATIO = 1.1f;


    /**
     * Filled by every constructor through init and fully replaced on each fillDates call.
     */
    private WeekRow[] weekRows = new WeekRow[WEEK_ROWS];
    /**
     * Keys are year-month-day strings built from ints without padding, such as year-3-5.
     * getRepayLabel reads the values as ArrayList.
     */
    private LinkedHashMap<String, List<DMAssetCalendarDayPerEventNew>> repayEvents = new LinkedHashMap<String, List<DMAssetCalendarDayPerEventNew>>();

    private boolean measured; //是否測繪

    /**
     * Grid position of the selected cell, or -1 for none. The value is a float but is compared
     * with the int row and column in DayCell.draw.
     */
    private float selectedRow = -1;
    private float selectedCol = -1;

    private float todayRow; //今天的行號


    enum DayType {
        TODAY, //今天
        CURRENT_MONTH_DAY,//此月日期
        PAST_MONTH_DAY, //上個月日期
        NEXT_MONTH_DAY,//下個月日期
        UNREACH_DAY, //不可達日期
        WEEKEND //周末
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, long timeMillis) {
        super(context, attrs);
        this.timeMillis = timeMillis;
        init(context);
    }

    public CalendarCard(Context context, CalendarListener listener, long timeMillis) {
        super(context);
        this.listener = listener;
        this.timeMillis = timeMillis;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setColor(Color.parseColor("#D9D9D9"));

        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#FF6633"));

        this.inactiveDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.inactiveDotPaint.setStyle(Paint.Style.FILL);
        this.inactiveDotPaint.setColor(Color.parseColor("#D9D9D9"));

        this.activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.activeDotPaint.setStyle(Paint.Style.FILL);
        this.activeDotPaint.setColor(Color.parseColor("#4ec6e9"));

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(Color.parseColor("#d2d2d2"));

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initShowDate();
    }

    private void initShowDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        showDate = new CalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));//以某個時間開始初始化

        fillDates();

    }

    /**
     * Walks the 42 positions (row*7+col). Positions from firstDayWeek onward, for currentMonthDays
     * entries, get days 1..n. Earlier positions count back from the previous month's last day, and
     * later ones count up from 1. Example with firstDayWeek 3, a 30-day month and a 31-day
     * previous month: position 0 gets 31-(3-0-1)=29, position 3 gets day 1, and position 33 gets
     * 33-3-30+1=1.
     */
    private void fillDates() {

        int todayNumber = CalendarUtil.getDayOfMonth();
        int prevMonthDays = CalendarUtil.getDaysInMonth(showDate.year, showDate.month - 1);
        int currentMonthDays = CalendarUtil.getDaysInMonth(showDate.year, showDate.month);
        int firstDayWeek = CalendarUtil.getFirstWeekdayOfMonth(showDate.year, showDate.month);
        AppLog.debug("week", "fillDate(),firstDayWeek: " + firstDayWeek);
        int monthDay = 0;

        boolean currentMonth = false;
        // Today is marked only when showDate lies in the current month, because todayNumber is
        // just a day-of-month number.
        if (CalendarUtil.isCurrentMonth(showDate)) {
            currentMonth = true;
        }

        for (int row = 0; row < WEEK_ROWS; row++) {
            weekRows[row] = new WeekRow(row);
            for (int col = 0; col < DAYS_PER_WEEK; col++) {
                int position = col + row * DAYS_PER_WEEK;
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    monthDay++;
                    CalendarDate date = CalendarDate.withDay(showDate, monthDay);
                    weekRows[row].cells[col] = new DayCell(date, DayType.CURRENT_MONTH_DAY, col, row, getRepayLabelForDay(showDate, monthDay), true);
                    // TODAY wins over WEEKEND, so a today that falls in column 0 or 6 gets the
                    // TODAY style.
                    if (currentMonth && monthDay == todayNumber) {
                        todayRow = row;
                        weekRows[row].cells[col] = new DayCell(date, DayType.TODAY, col, row, getRepayLabelForDay(showDate, monthDay), true);
                    } else if (col == 0 || col == 6) {
                        weekRows[row].cells[col] = new DayCell(date, DayType.WEEKEND, col, row, getRepayLabelForDay(showDate, monthDay), true);
                    }

                } else if (position < firstDayWeek) {
                    //上個月開始的日期佔位
                    CalendarDate date = new CalendarDate(showDate.year, showDate.month - 1, prevMonthDays
                            - (firstDayWeek - position - 1));
                    weekRows[row].cells[col] = new DayCell(date, DayType.PAST_MONTH_DAY, col, row, getRepayLabelForDay(date, prevMonthDays
                            - (firstDayWeek - position - 1)), false);
                } else if (position >= firstDayWeek + currentMonthDays) {
                    //下個月開始的日期佔位
                    CalendarDate date = new CalendarDate(showDate.year, showDate.month + 1, position
                            - firstDayWeek - currentMonthDays + 1);
                    weekRows[row].cells[col] = new DayCell(date, DayType.NEXT_MONTH_DAY, col, row, getRepayLabelForDay(date, position
                            - firstDayWeek - currentMonthDays + 1), false);
                }
            }
        }

        //通知外部時間更新了,可以根據當前日期查詢事件
        if (listener != null) listener.changeDate(showDate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        canvas.drawColor(Color.WHITE); //背景白色
        AppLog.debug("hei", "onDraw(),widthMeasureSpec: ");
        for (int row = 0; row < WEEK_ROWS; row++) {
            AppLog.debug("row", "onDraw(),row index: " + row);
            if (weekRows[row] != null)
                weekRows[row].draw(canvas);
            //画線  0行的时候,y=0,其余的画在1px还在上一行的时候1pt的高度处
            if (row == 0) {
                // Row 0's line sits at y=0. Every other row line is drawn one pixel above the row
                // boundary, so it falls on the last pixel of the row above, and the closing line
                // below the loop does the same at 6*cellHeight-1.
                canvas.drawLine(0, cellHeight * row, viewWidth, cellHeight * row, linePaint);

            } else {
                canvas.drawLine(0, cellHeight * row - 1, viewWidth, cellHeight * row - 1, linePaint); //画到最右边

            }
        }
        //最底下一条线
        canvas.drawLine(0, cellHeight * WEEK_ROWS - 1, viewWidth, cellHeight * WEEK_ROWS - 1, linePaint);


    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //控件尺寸处理,各个小格子的宽度,高度
        this.viewWidth = w;
        this.viewHeight = h;
        // viewWidth and DAYS_PER_WEEK are both int, so the division truncates before the result is
        // widened. A width of 1080 gives 154 rather than 154.29, and cellHeight becomes 154/1.1 =
        // 140.
        this.cellWidth = viewWidth / DAYS_PER_WEEK;
        this.cellHeight = (cellWidth) / CELL_RATIO;
        AppLog.debug("cellhei", "mViewWidth: " + viewWidth + ",mViewHeight: " + viewHeight + ",mCellWitdh: " + cellWidth + ",mCellHeight: " + cellHeight);
        if (!measured) {
            measured = true;
        }

        //文字的大小
        this.textPaint.setTextSize(context.getResources().getDimension(R.dimen.cal_text_size));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so this view keeps receiving the gesture through ACTION_UP.
        // A tap counts only if the up point stays within touchSlop of the down point on both axes,
        // so a swipe never selects a day.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                float upX = event.getX();
                float upY = event.getY();
                float offsetX = upX - downX;
                float offsetY = upY - downY;

                if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {

                    // Hit-testing uses the down point: with cellWidth 154, a downX of 400 gives
                    // column 2.
                    int col = (int) (downX / cellWidth); //点击的列
                    int row = (int) (downY / cellHeight); //点击的行
                    AppLog.debug("click", "onTouchEvent(),col: " + col + ",row: " + row);


                    handleCellClick(col, row);
                }
                break;
        }
        return true;
    }

    //单元格点击处理
    private void handleCellClick(int col, int row) {
        // A tap below the sixth row or to the right of the seventh column is ignored.
        if (col >= DAYS_PER_WEEK || row >= WEEK_ROWS) {
            return; //点击的范围超过直接返回
        }
        if (weekRows[row] == null) return;
        // Cells of adjacent months are created non-selectable, so only days of the shown month can
        // be chosen.
        if (!weekRows[row].cells[col].selectable) return; //不可点击,返回
        CalendarDate date = weekRows[row].cells[col].date;
        // Writes the column into the cell's own date object before handing it to the listener.
        // refresh then rebuilds the cells, so the object the listener received is no longer in the
        // grid.
        date.extra = col;  //记录点击的列
        selectedCol = col;
        selectedRow = row;
        if (listener != null) listener.clickDate(date); //告诉外面选中的日期
        refresh(); //重绘界面
    }


    /**
     * Set a date list to get events
     */
    public void setDateRepayType(LinkedHashMap<String, List<DMAssetCalendarDayPerEventNew>> map) {
        // Replaces the map reference. Dots follow the new map on the next draw, but cell labels
        // change only after fillDates runs again through refresh, prevMonth or nextMonth.
        repayEvents = map;
    }

    private String getRepayLabel(String key) {

        // The cast requires map values to be ArrayList; any other List type throws
        // ClassCastException here. A missing key or an empty list gives null, and any other list
        // gives a fixed label.
        ArrayList<DMAssetCalendarDayPerEventNew> list = (ArrayList<DMAssetCalendarDayPerEventNew>) repayEvents.get(key);
        if (list != null && list.size() > 0) {
            return "\u6709\u8fd8\u6b3e";
        }
        return null;
    }

    private String getRepayLabelForDay(CalendarDate date, int day) {
        return getRepayLabel(date.year + "-" + date.month + "-" + day);
    }

    //指定日期是否有状态既非已还款也非已返还的项目
    private boolean hasUnpaid(String key) {
        // An item counts as unpaid when its status is non-empty and is neither REPAYED nor
        // RETURNED. A null or empty status counts as settled, and a missing key or empty list
        // gives false.
        List<DMAssetCalendarDayPerEventNew> list = repayEvents.get(key);
        if (list != null && list.size() > 0) {
            for (DMAssetCalendarDayPerEventNew event : list) {
                for (DMAssetCalendarMonthItem item : event.getItems()) {
                    if (!TextUtils.isEmpty(item.getPaymentStatus()) && !item.getPaymentStatus().equals("REPAYED") && !item.getPaymentStatus().equals("RETURNED")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    class WeekRow {
        public int index;
        public DayCell[] cells = new DayCell[DAYS_PER_WEEK];


        WeekRow(int weekIndex) {
            this.index = weekIndex;
        }

        //绘制指定行的数据项
        public void draw(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null)
                    cells[i].draw(canvas);
            }
        }
    }

    class DayCell {

        public CalendarDate date;
        public DayType type;
        public int col;
        public int row;
        public String text;
        public boolean selectable;

        public DayCell(CalendarDate date, DayType type, int col, int row, String text, boolean selectable) {
            this.date = date;
            this.type = type;
            this.col = col;
            this.row = row;
            this.text = text;
            this.selectable = selectable;
        }

        public void draw(Canvas canvas) {

            // textPaint is shared by all cells, so each draw sets its color first. UNREACH_DAY has
            // no case here and keeps whatever color the previous cell left.
            switch (type) {
                case CURRENT_MONTH_DAY: //当月的时候颜色为111111
                    textPaint.setColor(Color.parseColor("#111111")); //黑色
                    break;
                case TODAY: //今天的颜色为#fffffe
                    textPaint.setColor(Color.parseColor("#fffffe"));
                    // The today circle is centred at 0.3 of the row height with a radius of a
                    // quarter cell width. It is drawn before the selection circle and the text, so
                    // a selected today shows the selection color on top.
                    canvas.drawCircle((float) ((col + 0.5) * cellWidth), (float) ((row + 0.3) * cellHeight), cellWidth / 4, todayPaint);

                    break;
                case PAST_MONTH_DAY: //上個月的颜色
                case NEXT_MONTH_DAY://下个月的颜色
                    textPaint.setColor(Color.parseColor("#9b9b9b"));
                    break;

                case WEEKEND: //周末
                    textPaint.setColor(Color.parseColor("#9b9b9b"));
                    break;


            }

            //绘制选中的效果,写到这个位置这样子选中的背景就不会挡着文字
            if (row == selectedRow && col == selectedCol) {
                canvas.drawCircle((float) ((selectedCol + 0.5) * cellWidth), (float) ((selectedRow + 0.3) * cellHeight), cellWidth / 4, selectedPaint);
            }

            // Overrides the type color so the text stays readable on the selection circle.
            if (row == selectedRow && col == selectedCol) {
                textPaint.setColor(Color.WHITE);
            }
            String srcString = date.day + "";
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
            // Half the width of the first digit, used to lift the baseline; fontHeight is only
            // logged.
            float orihei = textPaint.measureText(srcString, 0, 1) / 2;
            AppLog.debug("orihei", "fFontHeight/2: " + fontHeight / 2 + ",orihei: " + orihei);

            //绘制文本
            if (selectable) {

                // Cells of adjacent months draw neither text nor dot; only their color is set. The
                // dimension value acts as a row offset: baseline y = (value + row) * cellHeight -
                // orihei, and x centres the full text in its column.
                float heightXishu = context.getResources().getDimension(R.dimen.cal_flow_xishu_text_height);
                AppLog.debug("xishu", "drawSelf(),heightXishu: " + heightXishu);
                canvas.drawText(srcString, (float) ((col + 0.5) * cellWidth - textPaint.measureText(srcString) / 2), (heightXishu + row) * cellHeight - orihei, textPaint);

                //文本下方绘制还款状态圆点
                String key = date.year + "-" + date.month + "-" + date.day;
                List<DMAssetCalendarDayPerEventNew> list = repayEvents.get(key);
                // A day present in the map gets a dot even when its list is empty. In that case
                // hasUnpaid is false, so the inactive color is used.
                if (list != null) { //画有还款类型存在
                    if (hasUnpaid(date.year + "-" + date.month + "-" + date.day)) {
                        canvas.drawCircle((float) (cellWidth * (col + 0.5)), (float) ((row + 0.7) * cellHeight), cellWidth / 16, activeDotPaint);
                    } else {
                        //全部已还
                        canvas.drawCircle((float) (cellWidth * (col + 0.5)), (float) ((row + 0.7) * cellHeight), cellWidth / 16, inactiveDotPaint);
                    }
                }

            }


        }
    }

    public void prevMonth() {
        resetSelection();
        // Changes showDate in place and keeps its day, wrapping January to December of the
        // previous year. The selection is cleared first because cell positions shift in the new
        // month.
        if (showDate.month == 1) {
            showDate.month = 12;
            showDate.year -= 1;
        } else {
            showDate.month -= 1;
        }
        refresh();
    }

    public void resetSelection() {
        selectedRow = -1;
        selectedCol = -1;
    }

    public void nextMonth() {
        resetSelection();
        // Mirrors prevMonth: December wraps to January of the next year.
        if (showDate.month == 12) {
            showDate.month = 1;
            showDate.year += 1;
        } else {
            showDate.month += 1;
        }
        refresh();
    }

    /**
     * Rebuilds the cells, which also fires listener.changeDate, then schedules a redraw.
     * handleCellClick calls this too, so a tap reports changeDate as well as clickDate.
     */
    public void refresh() {
        fillDates();
        invalidate();
    }


    public interface CalendarListener {

        void clickDate(CalendarDate date);

        void changeDate(CalendarDate date);
    }


    /**
     * Returns the field itself, so changing the returned object changes what the next fillDates
     * builds.
     */
    public CalendarDate getShowDate() {
        return showDate;
    }
}
