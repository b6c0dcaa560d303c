/*
 * Holds shared constants: preference and table keys, an error code, request and mark codes, action
 * markers that tell notification types apart, and share labels. Several fields are not final, so
 * any code can reassign them at run time.
 */
package com.valmelia.qczl.baotou.Common.Utils;

public class Contact {

	public static final String DEVICE_ID="deviceId";

	public static final String TABLE_TIME="baotou";

	public static final int ERROE_CODE=405;

	public static final int REQUEST_ONE=1;
	public static final int REQUEST_TWO=2;
	public static final int REQUEST_THIRD=3;
	//------------延迟抵达时间、监控抵达地址类型-----
	public static final int  ARRIVEADRESS_BASPEAK=2;
	public static final int ARRIVEADRESS_NOW=1;
	//-----------------------------------------------
	public static int COOP_EDIT=400;//新建合作
	public static int DEPARTMENT_MARK=200;
	public static int NUMBER_MARK=300;//号码选择标记

	// 标记区分动作类型：通讯录 回复
	public static String ACTION_MARK = "reply_notify";
	// 标记区分动作类型：文件列表
	public static String FILE_LIST_MARK = "file_list_notify";


	public static String ANCTION_ALL="ALL";//全体成员
	public static String ANCTION_DEPT="DEPT";//通过部门来联系
	public static String ANCTION_SUB="SUB";//下级部门

	public static String PAGE_BASE_EXCHANGEMODEL="BaseExchangeModel";

	/**
	 * 0x42 equals 66 in decimal, so it stays distinct from COPYGALLERY and VIEWPAGER_CODE.
	 */
	public static int PHOTOGALLERY=0x42;//照相标记
	public static int COPYGALLERY=10086;//相册标记
	public static int VIEWPAGER_CODE=0;
	public static final String SHARE_USER="user";
	public static final String SHARE_TITLE="票管家";
}
