/*
 * Callbacks for a web-page view: page start, progress and finish events, trade info, leaving a
 * detail page, and stepping between details.
 */
package com.lanvodex.swingtrader.android.activity.viewInterface;

import com.lanvodex.swingtrader.android.entity.TradeInfo;
import com.lanvodex.swingtrader.android.events.MainPagesEvent;

public interface IViewWebLoad {

    void onPageStart(MainPagesEvent mainPagesEvent);

    void onPageFinished(MainPagesEvent mainPagesEvent);

    void onLeftDetailPage(String message);

    void onProgressChanged(MainPagesEvent mainPagesEvent);

    void onTradeInfo(TradeInfo tradeInfo);

    void showNextDetail();

    void showPreviousDetail();

}
