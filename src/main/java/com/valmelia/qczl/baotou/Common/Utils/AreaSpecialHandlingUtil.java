/*
 * Decides by the configured area id whether news view counts are shown; only area "18hljjms" hides
 * them.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import com.valmelia.qczl.baotou.HomePage.Myurl;

/**
 *配置特殊信息，符合部分城市不符合设置
 */
public class AreaSpecialHandlingUtil {

	/**
	 * 是否显示新闻的点击数，18hljjms地区隐藏
	 */
	public static boolean isShowNewsSeeNum(){
		if(!Myurl.Area_id.equals("18hljjms")){
			return true;
		}
		return false;
	}

}
