package cn.selrizo.commonlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void checkPhoneAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(RegexUtil.checkPhone("13812345678"));
        assertTrue(RegexUtil.checkPhone("19912345678"));
        assertFalse(RegexUtil.checkPhone("12812345678"));
        assertFalse(RegexUtil.checkPhone("1381234567"));
        assertFalse(RegexUtil.checkPhone("138123456789"));
        assertFalse(RegexUtil.checkPhone("1381234567a"));
        assertFalse(RegexUtil.checkPhone(""));
    }

    @Test
    public void getNumbersGivesTheDigitRunThatPaymentColours() {
        String text = "已经添加 12 人";
        String digits = RegexUtil.getNumbers(text);
        assertEquals("12", digits);
        int start = text.indexOf(digits);
        Spannable spannable = TextSizeColorUtil.changeColor(text, start, start + digits.length(), Color.RED, Color.GRAY);
        assertEquals(Color.RED, colorAt(spannable, 5));
        assertEquals(Color.RED, colorAt(spannable, 6));
        assertEquals(Color.GRAY, colorAt(spannable, 4));
        assertEquals(Color.GRAY, colorAt(spannable, 7));
        assertEquals("", RegexUtil.getNumbers("没有数字"));
    }

    private static int colorAt(Spannable spannable, int index) {
        ForegroundColorSpan[] spans = spannable.getSpans(index, index + 1, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getForegroundColor();
    }

    @Test
    public void dataFormatFormatsMillisWithThePattern() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // 2020-01-02 03:04:05 UTC
            assertEquals("2020-01-02 11:04", DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, 1577934245000L));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void sharedPreferencesKeepValuesPerFileAndKey() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SharedPreferenceUtil.getBoolean(context, "agreement", "show", true));
        SharedPreferenceUtil.save(context, "agreement", "show", false);
        assertFalse(SharedPreferenceUtil.getBoolean(context, "agreement", "show", true));
        assertTrue(SharedPreferenceUtil.getBoolean(context, "guide", "show", true));

        assertEquals("none", SharedPreferenceUtil.getString(context, "user", "token", "none"));
        SharedPreferenceUtil.save(context, "user", "token", "abc");
        assertEquals("abc", SharedPreferenceUtil.getString(context, "user", "token", "none"));
        assertEquals("none", SharedPreferenceUtil.getString(context, "other", "token", "none"));
    }

    @Test
    public void reMoveFileEmptiesTheCacheDirectoryButKeepsIt() throws Exception {
        File dir = tmp.newFolder("cache");
        new File(dir, "a.jpg").createNewFile();
        File sub = new File(dir, "sub");
        sub.mkdirs();
        new File(sub, "b.jpg").createNewFile();

        FileUtils.reMoveFile(dir.getPath(), true);
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertTrue(new File(dir, "c.jpg").createNewFile());

        FileUtils.reMoveFile(dir.getPath(), false);
        assertFalse(dir.exists());
    }
}
