/*
 * Serves quote and chart data by forwarding each QuoteApi call to stockApi, and derives technical
 * indicators for K-line lists. The three K-line methods attach an indicator action through
 * doOnNext, so each emitted list passes through computeIndicators before reaching subscribers.
 * computeIndicators runs a fixed chain of steps that read and write fields of the same KChart
 * objects in place, and later steps read values written by earlier ones, so the call order
 * matters. Most indicators use trailing windows ending at the current bar and leave early bars,
 * where the window doesn't fit yet, untouched.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.QuoteApi;
import com.garvifen.domain.model.KChart;
import com.garvifen.domain.model.Stock;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.domain.model.TimeTrendBean;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.domain.market.StockService;

import java.math.BigDecimal;
import java.util.List;

public class ChartDataRepository extends BaseRepository implements QuoteApi {

    /**
     * Remote quote service behind every QuoteApi method; nothing in this class assigns it, so it
     * must be set before any call.
     */
    StockService stockApi;


    // Fills in the technical indicator fields of every K-line in place and prints the elapsed milliseconds.
    void computeIndicators(List<KChart> list) {
        long s = System.currentTimeMillis();
        // Order matters: Bollinger reads MA20, MACD reads the EMAs, AMA reads MA10 and MA50, and
        // CCI reads MA14, so computeMovingAverages and computeEma must run before them.
        this.computeMovingAverages(list);
        this.computeBollinger(list);
        this.computeEma(list);
        this.computeMacd(list);
        this.computeKdj(list);
        this.computeRsi(list);
        this.computeArBr(list);
        this.computeObv(list);
        this.computeWilliamsR(list);
        this.computeEmv(list);
        this.computeAma(list);
        this.computeReserved(list);
        this.computeDmiAdx(list);
        this.computeCci(list);
        this.computeBias(list);
        System.out.print(System.currentTimeMillis() - s);
    }

    private void computeMovingAverages(List<KChart> list) {
        // Each sum is a running window: the current close is added, the average is written once
        // the window is full, then the oldest close is removed so the sum holds the latest n-1
        // closes for the next bar. For MA5 at i=4 the sum covers closes 0..4, MA5 is that sum over
        // 5, and close 0 is then subtracted. Bars before index n-1 keep whatever MA value they
        // already held.
        float ma5 = 0f;
        float ma10 = 0f;
        float ma20 = 0f;
        float ma50 = 0f;
        float ma14 = 0f;
        for (int i = 0; i < list.size(); i++) {
            KChart kChart = list.get(i);
            if (i > 3) {
                ma5 += kChart.getClose();
                kChart.setMa5(ma5 / 5);
                ma5 -= list.get(i - 4).getClose();
            } else {
                ma5 += kChart.getClose();
            }
            if (i > 8) {
                ma10 += kChart.getClose();
                kChart.setMa10(ma10 / 10);
                ma10 -= list.get(i - 9).getClose();
            } else {
                ma10 += kChart.getClose();
            }
            if (i > 12) {
                ma14 += kChart.getClose();
                kChart.setMa14(ma14 / 14);
                ma14 -= list.get(i - 13).getClose();
            } else {
                ma14 += kChart.getClose();
            }
            if (i > 18) {
                ma20 += kChart.getClose();
                kChart.setMa20(ma20 / 20);
                ma20 -= list.get(i - 19).getClose();
            } else {
                ma20 += kChart.getClose();
            }
            if (i > 48) {
                ma50 += kChart.getClose();
                kChart.setMa50(ma50 / 50);
                ma50 -= list.get(i - 49).getClose();
            } else {
                ma50 += kChart.getClose();
            }
        }
    }

    private void computeBollinger(List<KChart> list) {
        // Starts at 19, the first bar with MA20. Sigma is the population standard deviation of
        // closes i-19..i around that MA20, and the bands are MA20 plus and minus two sigma; MA20
        // 10 with sigma 0.5 gives bands 11 and 9.
        for (int i = 19; i < list.size(); i++) {
            KChart kChart = list.get(i);
            float ma = kChart.getMa20();
            float tmp = 0f;
            for (int j = i - 19; j <= i; j++) {
                KChart kc = list.get(j);
                tmp += (kc.getClose() - ma) * (kc.getClose() - ma);
            }
            kChart.setBollMid(ma);
            tmp = tmp / 20;
            float sig = (float) Math.sqrt(tmp);
            kChart.setBollUp(ma + 2 * sig);
            kChart.setBollDown(ma - 2 * sig);
        }
    }

    private void computeEma(List<KChart> list) {
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            // The first bar seeds every EMA with its own close.
            if (i == 0) {
                float close = kc.getClose();
                kc.setEma5(close);
                kc.setEma10(close);
                kc.setEma12(close);
                kc.setEma20(close);
                kc.setEma26(close);
            } else {
                KChart kp = list.get(i - 1);
                // Each EMA is (2*close + (n-1)*previous EMA)/(n+1), a smoothing factor of 2/(n+1);
                // a negative previous EMA falls back to the previous close. For EMA5 with previous
                // 10 and close 13: (26 + 40)/6 = 11.
                float ma = kp.getEma5() < 0 ? kp.getClose() : kp.getEma5();
                kc.setEma5((2 * kc.getClose() + 4 * ma) / (5 + 1));
                ma = kp.getEma10() < 0 ? kp.getClose() : kp.getEma10();
                kc.setEma10((2 * kc.getClose() + 9 * ma) / (10 + 1));
                ma = kp.getEma12() < 0 ? kp.getClose() : kp.getEma12();
                kc.setEma12((2 * kc.getClose() + 11 * ma) / (12 + 1));
                ma = kp.getEma20() < 0 ? kp.getClose() : kp.getEma20();
                kc.setEma20((2 * kc.getClose() + 19 * ma) / (20 + 1));
                ma = kp.getEma26() < 0 ? kp.getClose() : kp.getEma26();
                kc.setEma26((2 * kc.getClose() + 25 * ma) / (26 + 1));
            }
        }
    }

    private void computeMacd(List<KChart> list) {
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            float dif;
            float dea;
            // Zeros on the first bar seed DEA for the recursion below.
            if (i == 0) {
                kc.setMacdDif(0f);
                kc.setMacdDea(0f);
                kc.setMacd(0f);
            } else {
                KChart kp = list.get(i - 1);
                dif = kc.getEma12() - kc.getEma26();
                kc.setMacdDif(dif);
                // DEA smooths DIF with factor 0.2, which is 2/(9+1), making it a 9-period EMA of
                // DIF; the histogram is twice the gap between DIF and DEA.
                dea = 0.8f * kp.getMacdDea() + 0.2f * dif;
                kc.setMacdDea(dea);
                kc.setMacd(2f * (dif - dea));
            }
        }
    }


    private void computeKdj(List<KChart> list) {
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            float ln = kc.getLow(), hn = kc.getHigh();
            // The high-low window is the last 9 bars (i-8..i), or bars 0..i while fewer than 9
            // exist.
            if (i < 8) {
                for (int j = 0; j < i + 1; j++) {
                    ln = Math.min(ln, list.get(j).getLow());
                    hn = Math.max(hn, list.get(j).getHigh());
                }
            } else {
                for (int j = i - 8; j <= i; j++) {
                    ln = Math.min(ln, list.get(j).getLow());
                    hn = Math.max(hn, list.get(j).getHigh());
                }
            }
            // If hn equals ln (a flat window, e.g. a suspended stock), there is no range and RSV is
            // taken as 0.
            float rsv = hn == ln ? 0 : (kc.getClose() - ln) / (hn - ln) * 100;
            float k, d;
            // K and D start at 50, then each moves a third of the way toward RSV and K
            // respectively, and J = 3K - 2D. With previous K and D at 50 and RSV 80: K = 60, D =
            // 53.33, J = 73.33.
            if (i == 0) {
                k = d = 50;
            } else {
                k = 2 * list.get(i - 1).getKdjK() / 3 + rsv / 3;
                d = 2 * list.get(i - 1).getKdjD() / 3 + k / 3;

            }
            float j = 3 * k - 2 * d;
            kc.setKdjK(k);
            kc.setKdjD(d);
            kc.setKdjJ(j);
        }
    }

    private void computeRsi(List<KChart> list) {
        // Each RSI sums positive rates and the absolute values of negative rates over the n bars
        // ending at i, and gives gains over gains plus losses as a percentage; the first bar
        // written is index n. Gains totalling 3 and losses totalling 1 give RSI6 = 75.
        for (int i = 6; i < list.size(); i++) {
            KChart kc = list.get(i);
            float max = 0f, min = 0f;
            for (int j = i - 6 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                if (kc0.getRate() > 0)
                    max += kc0.getRate();
                else if (kc0.getRate() < 0)
                    min += Math.abs(kc0.getRate());
            }
            kc.setRsi6(max / (max + min) * 100);
        }
        for (int i = 12; i < list.size(); i++) {
            KChart kc = list.get(i);
            float max = 0f, min = 0f;
            for (int j = i - 12 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                if (kc0.getRate() > 0)
                    max += kc0.getRate();
                else if (kc0.getRate() < 0)
                    min += Math.abs(kc0.getRate());
            }
            kc.setRsi12(max / (max + min) * 100);
        }
        for (int i = 24; i < list.size(); i++) {
            KChart kc = list.get(i);
            float max = 0f, min = 0f;
            for (int j = i - 24 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                if (kc0.getRate() > 0)
                    max += kc0.getRate();
                else if (kc0.getRate() < 0)
                    min += Math.abs(kc0.getRate());
            }
            kc.setRsi24(max / (max + min) * 100);
        }
    }

    private void computeArBr(List<KChart> list) {
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            float ar1 = 0f, ar2 = 0f, br1 = 0f, br2 = 0f;
            // The window is the last 26 bars (i-25..i), shortened at the start of the list.
            int start = Math.max(i - 25, 0);
            for (int j = start; j <= i; j++) {
                KChart kc0 = list.get(j);
                // Bar 0 has no previous close, so its own open is used as the reference.
                float refDayClose = j == 0 ? kc0.getOpen() : list.get(j - 1).getClose();
                ar1 += kc0.getHigh() - kc0.getOpen();
                ar2 += kc0.getOpen() - kc0.getLow();
                br1 += kc0.getHigh() - refDayClose;
                br2 += refDayClose - kc0.getLow();
            }
            // AR compares the total rise from open to high with the total fall from open to low;
            // BR makes the same comparison against the previous close.
            kc.setAr(ar1 / ar2 * 100);
            kc.setBr(br1 / br2 * 100);
        }
    }

    private void computeObv(List<KChart> list) {
        // On Balance Volume
        for (int i = 1; i < list.size(); i++) {
            KChart kc = list.get(i);
            KChart kp = list.get(i - 1);
            long preSum = kp.getObv();
            if (kc.getRate() >= 0) {
                preSum += kc.getVolume();
            } else {
                preSum -= kc.getVolume();
            }
            kc.setObv(new BigDecimal(preSum).longValue());
        }
    }

    private void computeWilliamsR(List<KChart> list) {
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            float hn = kc.getHigh();
            float ln = kc.getLow();
            // WR2 uses the last 6 bars and WR1 the last 10, each shortened at the start; both give
            // how far the close sits below the window high as a percentage of the window range.
            int start = Math.max(i - 6 + 1, 0);
            for (int j = start; j <= i; j++) {
                hn = Math.max(hn, list.get(j).getHigh());
                ln = Math.min(ln, list.get(j).getLow());
            }
            kc.setWr2((hn - kc.getClose()) * 100 / (hn - ln));
            // hn and ln carry over from the 6-bar scan; the 10-bar window contains it, so
            // extending the scan gives the same extremes as starting fresh.
            start = Math.max(0, i - 10 + 1);
            for (int j = start; j <= i; j++) {
                hn = Math.max(hn, list.get(j).getHigh());
                ln = Math.min(ln, list.get(j).getLow());
            }
            kc.setWr1((hn - kc.getClose()) * 100 / (hn - ln));
        }
    }

    private void computeEmv(List<KChart> list) {
        float mid;
        // Starts at 14 so j-1, reaching down to i-14, stays inside the list. Each term is the move
        // of the bar's high-low midpoint from the previous bar's, times the bar's range, divided
        // by volume and scaled by 10,000,000; EMV sums 14 such terms.
        for (int i = 14; i < list.size(); i++) {
            KChart kc = list.get(i);
            float emv = 0f;
            for (int j = i - 14 + 1; j <= i; j++) {
                mid = (list.get(j).getHigh() + list.get(j).getLow() - list.get(j - 1).getHigh() - list.get(j - 1).getLow()) / 2;
                emv += mid * (list.get(j).getHigh() - list.get(j).getLow()) / list.get(j).getVolume() * 10000000;
            }
            kc.setEmv(emv);
        }
        // EMVA averages the 9 EMV values i-8..i; starting at 22 keeps i-8 at 14 or more, so every
        // value read was written by the loop above.
        for (int i = 14 + 8; i < list.size(); i++) {
            KChart kc = list.get(i);
            float emva = 0f;
            for (int j = i - 8; j <= i; j++) {
                emva += list.get(j).getEmv();
            }
            kc.setEmva(emva / 9f);
        }
    }

    private void computeAma(List<KChart> list) {
        // DDD is written for every bar, so bars before index 49 use whatever MA50 they already
        // held, and bars before index 9 whatever MA10.
        for (int i = 0; i < list.size(); i++) {
            KChart kc = list.get(i);
            kc.setDdd(kc.getMa10() - kc.getMa50());
        }
        // AMA is the 10-bar average of DDD over i-9..i.
        for (int i = 9; i < list.size(); i++) {
            KChart kc = list.get(i);
            float ama = 0f;
            for (int j = i - 9; j <= i; j++) {
                ama += list.get(j).getDdd();
            }
            kc.setAma(ama / 10);
        }
    }

    private void computeReserved(List<KChart> list) {

    }

    private void computeDmiAdx(List<KChart> list) {
        // For each of the 14 bars ending at i, +DM is the rise in high and -DM the fall in low,
        // each clipped at zero, and only the larger one counts; a tie counts neither. TR is the
        // largest of the bar's range and its high and low distances from the previous close.
        // Starting at 14 keeps j-1 in range, and the /14 terms cancel, so PDI and MDI are the DM
        // sums over the TR sum times 100.
        for (int i = 14; i < list.size(); i++) {
            KChart kc = list.get(i);
            float tr = 0f;
            float dmMinus = 0f;
            float dmPlus = 0f;
            for (int j = i - 14 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                KChart kp = list.get(j - 1);
                float hd = kc0.getHigh() - kp.getHigh();
                float ld = kp.getLow() - kc0.getLow();
                float pd = 0f, md = 0f;
                hd = Math.max(0, hd);
                ld = Math.max(0, ld);
                if (hd > ld) {
                    pd = hd;
                } else if (hd < ld) {
                    md = ld;
                }
                tr += Math.max(Math.max(kc0.getHigh() - kc0.getLow(), Math.abs(kc0.getHigh() - kp.getClose())), Math.abs(kc0.getLow() - kp.getClose()));
                dmPlus += pd;
                dmMinus += md;
            }
            kc.setPdi(dmPlus / 14 / (tr / 14) * 100);
            kc.setMdi(dmMinus / 14 / (tr / 14) * 100);
        }
        // ADX averages DX over the 6 bars i-5..i; starting at 19 makes i-5 at least 14, the first
        // bar with PDI and MDI.
        for (int i = 19; i < list.size(); i++) {
            KChart kc = list.get(i);
            float dx = 0f;
            for (int j = i - 5; j <= i; j++) {
                KChart kc0 = list.get(j);
                dx += Math.abs(kc0.getPdi() - kc0.getMdi()) / (kc0.getMdi() + kc0.getPdi()) * 100;
            }
            kc.setAdx(dx / 6);
        }
        // ADXR averages this bar's ADX and the previous one's; it starts at 20 because 19 is the
        // first bar with ADX.
        for (int i = 20; i < list.size(); i++) {
            KChart kc = list.get(i);
            KChart kp = list.get(i - 1);
            kc.setAdxr((kc.getAdx() + kp.getAdx()) / 2);
        }
    }

    private void computeCci(List<KChart> list) {
        // Starts at 13, the first bar with MA14. The deviation term averages |MA14 - close| over
        // the 14 bars ending at i, using each bar's own MA14, and CCI is the typical price minus
        // MA14, over that average, divided by 0.015.
        for (int i = 14 - 1; i < list.size(); i++) {
            float md = 0f;
            for (int j = i - 14 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                md += Math.abs(kc0.getMa14() - kc0.getClose());
            }
            KChart kc = list.get(i);
            kc.setCci((((kc.getHigh() + kc.getLow() + kc.getClose()) / 3 - kc.getMa14()) / (md / 14)) / 0.015f);
        }
    }

    private void computeBias(List<KChart> list) {
        // Bias is the percentage gap between the close and the mean of the last n closes, starting
        // at index n-1 where the window first fits; a close of 10.5 over a mean of 10 gives 5.
        for (int i = 6 - 1; i < list.size(); i++) {
            float x = 0f;
            for (int j = i - 6 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                x += kc0.getClose();
            }
            KChart kc = list.get(i);
            x = x / 6;
            kc.setBias6((kc.getClose() - x) / x * 100);
        }
        for (int i = 12 - 1; i < list.size(); i++) {
            float x = 0f;
            for (int j = i - 12 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                x += kc0.getClose();
            }
            KChart kc = list.get(i);
            x = x / 12;
            kc.setBias12((kc.getClose() - x) / x * 100);
        }
        for (int i = 24 - 1; i < list.size(); i++) {
            float x = 0f;
            for (int j = i - 24 + 1; j <= i; j++) {
                KChart kc0 = list.get(j);
                x += kc0.getClose();
            }
            KChart kc = list.get(i);
            x = x / 24;
            kc.setBias24((kc.getClose() - x) / x * 100);
        }
    }

    @Override
    public rx.Observable<WatchBean> removeWatch(String code) {
        return applySchedulers(stockApi.deleteAttention(code));
    }

    @Override
    public rx.Observable<Stock> getStock(String code, int type) {
        // Integer arguments are sent to the service as strings here and in the methods below.
        return unwrapData(stockApi.getStockDetail(code, String.valueOf(type)));
    }

    @Override
    public rx.Observable<WatchBean> addWatch(String code, int type, String market) {
        return applySchedulers(stockApi.addAttention(code, type, market));
    }

    @Override
    public rx.Observable<List<KChart>> getKCharts(String code, int period, String date, int scale) {
        // doOnNext runs computeIndicators on each emitted list before it reaches downstream
        // subscribers, so they see the indicator fields already filled; indicators use only the
        // bars in that one list, and an exception thrown there becomes an error on the stream.
        return unwrapList(stockApi.getKChart(code, String.valueOf(period), String.valueOf(date), String.valueOf(scale))).doOnNext(IndicatorSubscriberA.create(this));
    }

    @Override
    public rx.Observable<TimeTrendBean> getTimeTrend(String code, int day) {
        return unwrapData(stockApi.getTimeTrend(code, String.valueOf(day)));
    }

    @Override
    public rx.Observable<List<KChart>> getKChartsHistory(String code, int period, String date, int scale) {
        // History lists get the same in-place indicator pass through IndicatorSubscriberB.
        return unwrapList(stockApi.getKChartHistory(code, String.valueOf(period), String.valueOf(date), String.valueOf(scale))).doOnNext(IndicatorSubscriberB.create(this));
    }

    @Override
    public rx.Observable<TimeTrend5Bean> getTimeTrend5(String code, int timeTrendDays) {
        return unwrapData(stockApi.getTimeTrend5(code, String.valueOf(timeTrendDays)));
    }

    @Override
    public rx.Observable<List<KChart>> getKChartsRealtime(String code, int period, String date, int scale) {
        // Realtime batches pass through IndicatorSubscriberC, which also calls computeIndicators
        // on the emitted list.
        return unwrapList(stockApi.getKChartBatch(code, String.valueOf(period), String.valueOf(date), String.valueOf(scale))).doOnNext(IndicatorSubscriberC.create(this));
    }
}
