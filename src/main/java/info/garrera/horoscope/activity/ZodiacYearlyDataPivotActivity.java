/*
 * Sets up a swipeable pager of yearly zodiac pages with a styled tab strip, and builds share text
 * from whichever page is showing.
 */
package info.garrera.horoscope.activity;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import com.nonsenselabs.android.util.streams.StringFormatter;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.pivot.PagerTabStyler;
import info.garrera.horoscope.UI.pivot.ZodiacPagerAdapter;

public class ZodiacYearlyDataPivotActivity extends BaseDataPivotActivity
{

    @Override
    protected void setupContent(){
        setContentView(R.layout.data_pivot_with_ad);

        pagerAdapter = new ZodiacPagerAdapter(pivotData, getSupportFragmentManager());

        // Defaults to the last page on first setup. If the pager already exists from an earlier
        // setup, its current page is kept instead, never below 0. Example: with 3 pages, the first
        // setup opens page 2.
        int target = pagerAdapter.getCount() - 1;

        if(viewPager != null)
            target = Math.max(viewPager.getCurrentItem(), 0);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // Keeps every page other than the visible one alive, so swiping does not rebuild a
        // fragment.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        pagerTabStrip = (PagerTabStrip)findViewById(R.id.pagerTabStrip);
        PagerTabStyler.style(pagerTabStrip);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(target);
    }

    @Override
    public String getShareTitle(){
        // Expects the adapter to return ZodiacYearlyFragment pages. The title joins the
        // capitalised sign, a localized label and the fragment's year with single spaces.
        ZodiacYearlyFragment activeFragment = (ZodiacYearlyFragment)pagerAdapter.getItem(viewPager.getCurrentItem());
        String sign = StringFormatter.capitalize(activeFragment.getSign());
        String date = getString(R.string.zodiac_yearly_title_for_sharing);
        String year = activeFragment.getYear();

        return sign + " " + date + " " + year;
    }

    @Override
    public String getShareText(){
        ZodiacYearlyFragment activeFragment = (ZodiacYearlyFragment)pagerAdapter.getItem(viewPager.getCurrentItem());
        String title = getShareTitle();
        // The two newlines put a blank line between the title and the content.
        return title + "\n" + "\n" + activeFragment.getContent();
    }

    @Override
    protected void setupViews() {
    }
}
