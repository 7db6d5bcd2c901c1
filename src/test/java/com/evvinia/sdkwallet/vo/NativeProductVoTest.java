/*
 * Builds a NativeProductVo from one JSON object wrapped in RequestParams and checks how each key
 * reaches a getter, including string flags that read as booleans and a nested FWLB list of
 * services.
 */
package com.evvinia.sdkwallet.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.data.json.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeProductVoTest {

    @Test
    public void parsesProductAndServices() {
        // XHAO is a string at the top level but a number inside FWLB, and the second service
        // carries only BKMC.
        NativeProductVo vo = new NativeProductVo(new RequestParams("{\"XHAO\":\"7\",\"TPDX\":\"ns\",\"BTI\":\"惠生活\","
                + "\"KGBL\":0.5,\"SFJR\":\"1\",\"FWLB\":[{\"XHAO\":3,\"BKMC\":\"缴费\",\"TZDZ\":\"https://a.example\","
                + "\"SFSLJ\":\"1\",\"SFXZ\":\"0\"},{\"BKMC\":\"充值\"}]}"), 2);

        assertEquals(NativeProductVo.HJP, vo.getvType());
        assertEquals("7", vo.getSeq());
        assertEquals("惠生活", vo.getTitle());
        assertEquals(0.5, vo.getKGBL(), 0);
        assertTrue(vo.isSFJR());
        // The MSZT value the object parsed yields both the label and the red background drawable.
        assertEquals("去抢购", vo.getMSZTMC(vo.getMSZT()));
        assertEquals(R.drawable.ms_status_red, vo.getMSZTBG(vo.getMSZT()));
        assertEquals(2, vo.getContent().size());
        NativeProductVo.Content first = vo.getContent().get(0);
        assertEquals(3, first.getSeq());
        assertEquals("缴费", first.getName());
        // SFSLJ "1" turns on the deep link, while SFXZ "0" reads as false.
        assertTrue(first.isHas_deep_link());
        assertFalse(first.isSFXZ());
        // With SFXZ absent the flag reads true, so a missing key does not behave like "0".
        assertTrue(vo.getContent().get(1).isSFXZ());
    }
}
