/*
 * Routes event entries to up to six caches, chosen by an entry's group and type bytes. Each cache
 * is built only when its CacheFlags switch is on. The constructor prepares EventManager, then
 * pairs each enabled cache with a config from it; all caches share the caller's mLastTypes queue.
 * dispatch and save pick one cache using the same group-type table. isCached and fetch walk the
 * caches in fixed order, first to sixth, and stop at the first one with events for the code.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;
import java.util.Queue;

public class RequestDispatcher implements EventStore {

    /**
     * Assigned together with the matching cache, and only when its flag was on at construction;
     * otherwise both stay null.
     */
    private EventConfig firstManager;
    private FirstEventCache firstHandler;
    private EventConfig secondManager;
    private SecondEventCache secondHandler;

    private EventConfig thirdManager;
    private ThirdEventCache thirdHandler;
    private EventConfig fourthManager;
    private FourthEventCache fourthHandler;
    private EventConfig fifthManager;
    private EventBuffer fifthHandler;
    private EventConfig sixthManager;
    private SixthEventCache sixthHandler;

    public RequestDispatcher(Queue<String> mLastTypes) {
        EventManager.getInstance().prepare();

        if(CacheFlags.isFirstEnabled()) {

            firstManager =EventManager.getInstance().getFirstConfig();
            firstHandler =new FirstEventCache(firstManager, mLastTypes);
        }
        if(CacheFlags.isSecondEnabled()) {

            // The second, third and fourth caches each take the common config, while the first,
            // fifth and sixth have their own getters.
            secondManager =EventManager.getInstance().getCommonConfig();
            secondHandler =new SecondEventCache(secondManager, mLastTypes);
        }

        if(CacheFlags.isThirdEnabled()) {

            thirdManager =EventManager.getInstance().getCommonConfig();
            thirdHandler =new ThirdEventCache(thirdManager, mLastTypes);
        }
        if(CacheFlags.isFourthEnabled()) {

            fourthManager =EventManager.getInstance().getCommonConfig();
            fourthHandler =new FourthEventCache(fourthManager, mLastTypes);
        }
        if(CacheFlags.isFifthEnabled()) {

            fifthManager =EventManager.getInstance().getFifthConfig();
            fifthHandler =new EventBuffer(fifthManager, mLastTypes);
        }
        if(CacheFlags.isSixthEnabled()) {

            sixthManager =EventManager.getInstance().getSixthConfig();
            sixthHandler =new SixthEventCache(sixthManager, mLastTypes);
        }

    }

    @Override
    public void dispatch(int code, List<EventEntry> datas) {

        // A null or empty list, or a null first entry, is dropped. Otherwise the whole list goes
        // to the chosen cache, whatever the bytes of its later entries.
        if(datas==null||datas.size()==0||datas.get(0)==null) return;
        EventEntry data=datas.get(0);

        byte type=data.getType();
        byte group=data.getGroup();
        // the first entry's group and type select the cache
        if(group==0&&type == 1&&CacheFlags.isFirstEnabled()&&firstHandler!=null) {
            firstHandler.handle(code,datas);
        }else if(group==0&&type == 2&&CacheFlags.isSecondEnabled()&&secondHandler!=null) {
            secondHandler.handle(code,datas);
        }else if(group==3&&type == 2&&CacheFlags.isThirdEnabled()&&thirdHandler!=null) {
            thirdHandler.handle(code,datas);
        }else if(group==1&&type == 2&&CacheFlags.isFourthEnabled()&&fourthHandler!=null) {
            fourthHandler.handle(code,datas);
        }else if(group==1&&type == 3&&CacheFlags.isFifthEnabled()&&fifthHandler!=null) {
            fifthHandler.handle(code,datas);
        }else if(group==2&&type == 3&&CacheFlags.isSixthEnabled()&&sixthHandler!=null) {
            sixthHandler.handle(code,datas);
        }
    }

    @Override
    public boolean isCached(int code,boolean isHot) {

        // Each config is refreshed just before its cache is asked. The scan returns on the first
        // hit, so configs after it are not refreshed on that call.
        if(CacheFlags.isFirstEnabled()&&firstHandler!=null&&firstManager!=null)   {
            firstManager.refresh();
            if(firstHandler.hasEvents(code)) {
                return true;
            }
        }
        if(CacheFlags.isSecondEnabled()&&secondHandler!=null&&secondManager!=null)   {
            secondManager.refresh();
            if(secondHandler.hasEvents(code)) {
                return true;
            }
        }
        if(CacheFlags.isThirdEnabled()&&thirdHandler!=null&&thirdManager!=null)   {
            thirdManager.refresh();
            if(thirdHandler.hasEvents(code)) {
                return true;
            }
        }

        if(CacheFlags.isFourthEnabled()&&fourthHandler!=null&&fourthManager!=null)   {
            fourthManager.refresh();
            if(fourthHandler.hasEvents(code)) {
                return true;
            }
        }
        if(CacheFlags.isFifthEnabled()&&fifthHandler!=null&&fifthManager!=null)   {
            fifthManager.refresh();
            if(fifthHandler.hasEvents(code)) {
                return true;
            }
        }

        if(CacheFlags.isSixthEnabled()&&sixthHandler!=null&&sixthManager!=null)   {
            sixthManager.refresh();
            if(sixthHandler.hasEvents(code)) {
                return true;
            }
        }


        return false;
    }

    @Override
    public  List<EventEntry> fetch(int code,int len)   {

        // Same order as isCached but with no config refresh. A cache that reports events yet
        // fetches nothing falls through to the next one.
        if(CacheFlags.isFirstEnabled()&&firstHandler!=null&&firstHandler.hasEvents(code))   {
            List<EventEntry> tmp=firstHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                // On a hit, passes the first cache's counter and 1 to MediaSessionCompat.m. The
                // second, fourth and fifth caches do the same with their own counters; the third
                // and sixth pass none.
                MediaSessionCompat.m(EventCounters.instance.getFirstCounter(), 1);
                return tmp;
            }
        }
        if(CacheFlags.isSecondEnabled()&&secondHandler!=null&&secondHandler.hasEvents(code))   {
            List<EventEntry> tmp=secondHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                MediaSessionCompat.m(EventCounters.instance.getSecondCounter(), 1);
                return tmp;
            }
        }
        if(CacheFlags.isThirdEnabled()&&thirdHandler!=null&&thirdHandler.hasEvents(code))   {
            List<EventEntry> tmp=thirdHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                return tmp;
            }
        }
        if(CacheFlags.isFourthEnabled()&&fourthHandler!=null&&fourthHandler.hasEvents(code))   {
            List<EventEntry> tmp=fourthHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                MediaSessionCompat.m(EventCounters.instance.getFourthCounter(), 1);
                return tmp;
            }
        }
        if(CacheFlags.isFifthEnabled()&&fifthHandler!=null&&fifthHandler.hasEvents(code))   {
            List<EventEntry> tmp=fifthHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                MediaSessionCompat.m(EventCounters.instance.getFifthCounter(), 1);
                return tmp;
            }
        }
        if(CacheFlags.isSixthEnabled()&&sixthHandler!=null&&sixthHandler.hasEvents(code))   {
            List<EventEntry> tmp=sixthHandler.fetch(code,len);
            if(tmp!=null&&tmp.size()!=0) {
                return tmp;
            }
        }


        // Returns null, not an empty list, when every enabled cache misses.
        return null;
    }

    @Override
    public void save(EventEntry ysr, int code) {
        // Uses the same table as dispatch, for one entry, but does not check the cache for null.
        // If a flag is on while its cache is null, the resulting exception is caught below, so
        // save never throws.
        try {
            byte group=ysr.getGroup();
            byte action=ysr.getType();
            if(group==0&&action == 1&&CacheFlags.isFirstEnabled()) {
                firstHandler.add(ysr);
            }else if(group==0&&action == 2&&CacheFlags.isSecondEnabled()) {
                secondHandler.add(ysr);
            }else if(group==3&&action == 2&&CacheFlags.isThirdEnabled()) {
                thirdHandler.add(ysr);
            }else if(group==1&&action == 2&&CacheFlags.isFourthEnabled()) {
                fourthHandler.add(ysr);
            }else if(group==1&&action == 3&&CacheFlags.isFifthEnabled()) {
                fifthHandler.add(ysr);
            }else if(group==2&&action == 3&&CacheFlags.isSixthEnabled()) {
                sixthHandler.add(ysr);
            }
        }catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
