/*
 * By extending the observer interface, a subject accepts every event it forwards.
 */
package com.lanrenia.welfareh5sdk.helper.analysis;

/**
 * 被观察者：把每个事件分发给所有订阅的平台
 */
public interface IAnalysisSubject extends IBaseAnalysisObserver {
    void subscribeAnalysis(IBaseAnalysisObserver observer);
}
