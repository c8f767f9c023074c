/*
 * Runs a running-route search by filling one long-lived RunningRouteParams and passing it, a new
 * parser tagged RUN_ROUTE and the current listener to the inherited search call. Because params is
 * reused, its repeat index carries over between searches. Listener updates and destroy go through
 * the inherited lock a.
 */
package com.baidu.platform.core.route.run;

import com.baidu.mapcom.search.route.run.OnGetRunningRouteResultLisener;
import com.baidu.mapcom.search.route.run.RunningRouteOption;
import com.baidu.platform.base.BaseSearch;
import com.baidu.platform.base.SearchParser;
import com.baidu.platform.base.SearchType;
import com.baidu.platform.core.route.m_2;

public class RunningRouteSearch extends BaseSearch implements IRunPlanSearch
{
    private OnGetRunningRouteResultLisener listener = null;
    private RunningRouteParams params = new RunningRouteParams();

    @Override
    public void destroy() {
        // After destroy, runningSearch must not be called, since params is null.
        this.a.lock();
        this.listener = null;
        this.params = null;
        this.a.unlock();
    }

    @Override
    public boolean runningSearch(RunningRouteOption paramRunningRouteOption)
    {
        SearchParser localRunRouteSearchParser = new m_2();
        localRunRouteSearchParser.a(SearchType.RUN_ROUTE);
        // Mutates the shared params object, so each search advances or resets its repeat index.
        this.params.buildParams(paramRunningRouteOption);
        return a(this.params, this.listener, localRunRouteSearchParser);
    }

    @Override
    public void setOnGetRunningRouteResultListener(OnGetRunningRouteResultLisener paramOnGetRunningRouteResultLisener)
    {
        this.a.lock();
        this.listener = paramOnGetRunningRouteResultLisener;
        this.a.unlock();
    }
}
