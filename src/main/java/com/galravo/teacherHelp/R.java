package com.galravo.teacherHelp;

public final class R {
	public static final class anim {
		public static final int translate_to_bottom = 0x7f040000;
		public static final int translate_to_bottom_hide = 0x7f040001;
		public static final int translate_to_left = 0x7f040002;
		public static final int translate_to_left_hide = 0x7f040003;
		public static final int translate_to_right = 0x7f040004;
		public static final int translate_to_right_hide = 0x7f040005;
		public static final int translate_to_up = 0x7f040006;
		public static final int translate_to_up_hide = 0x7f040007;
	}

	public static final class attr {
		public static final int adapterViewBackground = 0x7f010000;
		public static final int headerBackground = 0x7f010001;
		public static final int headerTextColor = 0x7f010002;
		public static final int mode = 0x7f010003;
	}

	public static final class color {
		// 页面背景
		public static final int page_back = 0x7f060000;
		// Logo文字颜色
		public static final int logo_text_color = 0x7f060001;
		//白色
		public static final int white = 0x7f060002;
		// 第三方登录文字颜色
		public static final int login_with_other_plat_text_color = 0x7f060003;
		//灰色
		public static final int gray = 0x7f060004;
		//粉色
		public static final int pink = 0x7f060005;
		public static final int selectlabelgray = 0x7f060006;
		public static final int alltopcolor=0x7f060007;
	}

	public static final class drawable {
		public static final int comment = 0x7f020010;
		public static final int label = 0x7f0200a1;
		public static final int login_logo = 0x7f0200a2;
		public static final int round = 0x7f0200cd;
		// 头像默认
		public static final int defaulthead = 0x7f020013;
		// 删除
		public static final int delete = 0x7f020014;
		// 视频图片（二种样式）
		public static final int video = 0x7f0200d7;
		public static final int videotwo = 0x7f0200d8;
		// 颜文字按钮开关
		public static final int iv_face = 0x7f02009e;
		public static final int iv_face_pressed = 0x7f02009f;
		// 表情
		public static final int emoji_1=0x7f020015;
		public static final int emoji_2=0x7f020035;
		public static final int emoji_3=0x7f020059;
		public static final int emoji_4=0x7f020064;
		public static final int emoji_5=0x7f02006f;
		public static final int emoji_6=0x7f02007a;
		public static final int emoji_7=0x7f020085;
		public static final int emoji_8=0x7f020088;
		public static final int emoji_9=0x7f020089;
		public static final int emoji_10=0x7f020016;
		public static final int emoji_11=0x7f020017;
		public static final int emoji_12=0x7f020018;
		public static final int emoji_13=0x7f020019;
		public static final int emoji_14=0x7f02001a;
		public static final int emoji_15=0x7f02001b;
		public static final int emoji_16=0x7f02001c;
		public static final int emoji_17=0x7f02001d;
		public static final int emoji_18=0x7f02001f;
		public static final int emoji_19=0x7f02002a;
		public static final int emoji_20=0x7f020036;
		public static final int emoji_21=0x7f020041;
		public static final int emoji_22=0x7f02004c;
		public static final int emoji_23=0x7f020052;
		public static final int emoji_24=0x7f020053;
		public static final int emoji_25=0x7f020054;
		public static final int emoji_26=0x7f020055;
		public static final int emoji_27=0x7f020056;
		public static final int emoji_28=0x7f020057;
		public static final int emoji_29=0x7f020058;
		public static final int emoji_30=0x7f02005a;
		public static final int emoji_31=0x7f02005b;
		public static final int emoji_32=0x7f02005c;
		public static final int emoji_33=0x7f02005d;
		public static final int emoji_34=0x7f02005e;
		public static final int emoji_35=0x7f02005f;
		public static final int emoji_36=0x7f020060;
		public static final int emoji_37=0x7f020061;
		public static final int emoji_38=0x7f020062;
		public static final int emoji_39=0x7f020063;
		public static final int emoji_40=0x7f020065;
		public static final int emoji_41=0x7f020066;
		public static final int emoji_42=0x7f020067;
		public static final int emoji_43=0x7f020068;
		public static final int emoji_44=0x7f020069;
		public static final int emoji_45=0x7f02006a;
		public static final int emoji_46=0x7f02006b;
		public static final int emoji_47=0x7f02006c;
		public static final int emoji_48=0x7f02006d;
		public static final int emoji_49=0x7f02006e;
		public static final int emoji_50=0x7f020070;
		public static final int emoji_51=0x7f020071;
		public static final int emoji_52=0x7f020072;
		public static final int emoji_53=0x7f020073;
		public static final int emoji_54=0x7f020074;
		public static final int emoji_55=0x7f020075;
		public static final int emoji_56=0x7f020076;
		public static final int emoji_57=0x7f020077;
		public static final int emoji_58=0x7f020078;
		public static final int emoji_59=0x7f020079;
		public static final int emoji_60=0x7f02007b;
		public static final int emoji_61=0x7f02007c;
		public static final int emoji_62=0x7f02007d;
		public static final int emoji_63=0x7f02007e;
		public static final int emoji_64=0x7f02007f;
		public static final int emoji_65=0x7f020080;
		public static final int emoji_66=0x7f020081;
		public static final int emoji_67=0x7f020082;
		public static final int emoji_68=0x7f020083;
		public static final int emoji_69=0x7f020084;
		public static final int emoji_70=0x7f020086;
		public static final int emoji_71=0x7f020087;
		
		public static final int emoji_179=0x7f02001e;
		public static final int emoji_180=0x7f020020;
		public static final int emoji_181=0x7f020021;
		public static final int emoji_182=0x7f020022;
		public static final int emoji_183=0x7f020023;
		public static final int emoji_184=0x7f020024;
		public static final int emoji_185=0x7f020025;
		public static final int emoji_186=0x7f020026;
		public static final int emoji_187=0x7f020027;
		public static final int emoji_188=0x7f020028;
		public static final int emoji_189=0x7f020029;
		public static final int emoji_190=0x7f02002b;
		public static final int emoji_191=0x7f02002c;
		public static final int emoji_192=0x7f02002d;
		public static final int emoji_193=0x7f02002e;
		public static final int emoji_194=0x7f02002f;
		public static final int emoji_195=0x7f020030;
		public static final int emoji_196=0x7f020031;
		public static final int emoji_197=0x7f020032;
		public static final int emoji_198=0x7f020033;
		public static final int emoji_199=0x7f020034;
		public static final int emoji_200=0x7f020037;
		public static final int emoji_201=0x7f020038;
		public static final int emoji_202=0x7f020039;
		public static final int emoji_203=0x7f02003a;
		public static final int emoji_204=0x7f02003b;
		public static final int emoji_205=0x7f02003c;
		public static final int emoji_206=0x7f02003d;
		public static final int emoji_207=0x7f02003e;
		public static final int emoji_208=0x7f02003f;
		public static final int emoji_209=0x7f020040;
		public static final int emoji_210=0x7f020042;
		public static final int emoji_211=0x7f020043;
		public static final int emoji_212=0x7f020044;
		public static final int emoji_213=0x7f020045;
		public static final int emoji_214=0x7f020046;
		public static final int emoji_215=0x7f020047;
		public static final int emoji_216=0x7f020048;
		public static final int emoji_217=0x7f020049;
		public static final int emoji_218=0x7f02004a;
		public static final int emoji_219=0x7f02004b;
		public static final int emoji_220=0x7f02004d;
		public static final int emoji_221=0x7f02004e;
		public static final int emoji_222=0x7f02004f;
		public static final int emoji_223=0x7f020050;
		public static final int emoji_224=0x7f020051;
		
		public static final int face_del_icon=0x7f02008c;
		public static final int face_del_ico_dafeult = 0x7f02008a;
		public static final int face_del_ico_pressed = 0x7f02008b;
		//答案默认图片
		public static final int answer_moren3 = 0x7f020000;
		//评论默认头像
		public static final int blogdetail_bottom_headdefault = 0x7f020003;
		//男、女
		public static final int boy = 0x7f02000f;
		public static final int girl = 0x7f020090;
		//底部bar的bg
		public static final int blogdetail_bottombg = 0x7f020005;
		//评论中输入框背景
		public static final int blogdetail_bottom_commentbg = 0x7f020001;
		//表情按钮bg
		public static final int blogdetail_bottom_expression = 0x7f020002;
		//发送按钮的bg
		public static final int blogdetail_bottom_sendbg = 0x7f020004;
		public static final int blogdetail_title_editbg = 0x7f02000a;
		public static final int blogdetail_title_modify_deletebg = 0x7f02000d;
		public static final int blogdetail_title_editup = 0x7f02000c;
		public static final int blogdetail_title_editdown = 0x7f02000b;
		public static final int blogdetail_title_edit_delete = 0x7f020006;
		public static final int blogdetail_title_edit_deletebg = 0x7f020007;
		public static final int blogdetail_title_edit_modify = 0x7f020008;
		public static final int blogdetail_title_edit_modifybg = 0x7f020009;
		public static final int blogdetail_title_modify_editbg = 0x7f02000e;
		
		public static final int release_sharebackground=0x7f0200ca;
		public static final int main_releasebackground=0x7f0200ab;
		public static final int main_releasenomal=0x7f0200ac;
		public static final int main_releasepress=0x7f0200ad;
		public static final int d1=0x7f020011;
		public static final int d2=0x7f020012;
		//箭头
		public static final int jiantou=0x7f0200a0;
		public static final int release_parsebtnbackground=0x7f0200c7;
		public static final int release_pasebtnpress=0x7f0200c9;
		public static final int release_pasebtnnomal=0x7f0200c8;
		public static final int release_videobackground=0x7f0200cb;
		public static final int release_cancleparsebtnpress=0x7f0200c4;
		public static final int release_cancleparsebtnnomal=0x7f0200c3;
		public static final int release_cacleparsebtnbackground=0x7f0200c2;
		//添加图片
		public static final int release_addimage=0x7f0200c1;
		
		//label left image
		public static final int release_lableleftimage=0x7f0200c6;
		//label background
		public static final int release_labelbackground=0x7f0200c5;
		public static final int release_videourledtbackground=0x7f0200cc;
		
		
		//下拉刷新箭头
		public static final int pulltorefresh_down_arrow=0x7f0200be;
		public static final int pulltorefresh_up_arrow=0x7f0200bf;
		
		//选择标签
		//添加标签
		public static final int selectlabel_addlabel=0x7f0200ce;
		public static final int pointchan=0x7f0200bc;
		public static final int pointchanpress=0x7f0200bd;
		
		//====自己图标=======================================================
		//默认头像
		public static final int my_head_default=0x7f0200b0;
		//头像背景
		public static final int my_headbg=0x7f0200b1;
		public static final int my_personal_sex_boy=0x7f0200b3;
		public static final int my_personal_sex_girl=0x7f0200b4;
		public static final int my_master=0x7f0200b2;
		public static final int my_cermaster=0x7f0200ae;
		public static final int my_cermastering=0x7f0200af;
		public static final int my_personalinfobg=0x7f0200b5;
		public static final int my_theme_bg=0x7f0200b6;
		public static final int my_title_setting=0x7f0200b7;
		//主干listview的单条item背景
		public static final int find_listview_stylebackground=0x7f02008e;
		public static final int find_listview_style_bottombackground=0x7f02008d;
		
		//info图标
		public static final int information_comment_listview_item_contentbg=0x7f020092;
		public static final int information_notify_listview_item_contentbg=0x7f020095;
		public static final int information_comment_listview_itembg=0x7f020093;
		public static final int information_notify_listview_itembg=0x7f020096;
		public static final int information_notify_listview_bell=0x7f020094;
		public static final int information_praise_listview_itembg=0x7f020097;
		public static final int information_praise_unreadbg=0x7f020098;
		//info top
		public static final int information_title2bg=0x7f020099;
		public static final int information_title2comment_bottombg=0x7f02009c;
		public static final int information_title2notify_bottombg=0x7f02009d;
		public static final int information_title2bottombg2=0x7f02009b;
		public static final int information_title2bottombg=0x7f02009a;
		//设置图标
		public static final int setting_informationbg=0x7f0200d3;
		public static final int setting_arrow_right=0x7f0200cf;
		public static final int setting_notification_bell=0x7f0200d4;
		public static final int setting_title_arrow=0x7f0200d5;
		public static final int setting_exitbt=0x7f0200d0;
		public static final int setting_exitbtpress=0x7f0200d1;
		public static final int setting_exitbtselector=0x7f0200d2;
		
		
		
		public static final int paizhao_title=0x7f0200bb;
		public static final int paizhao_takebtbtselector=0x7f0200ba;
		public static final int paizhao_choosebtbtselector=0x7f0200b9;
		
		//登录图标
		public static final int login_qqbg=0x7f0200a3;
		public static final int login_sinabg=0x7f0200a4;
		public static final int login_wchatbg=0x7f0200a5;
		
		//第三方登录
		public static final int other_login=0x7f0200b8;
		public static final int qq_login=0x7f0200c0;
		public static final int weibo_login=0x7f0200d9;
		
		
		public static final int shop_attribute_corners = 2130837718;
		public static final int main_bottom_tab_find_normal=2130837672;
		
		public static final int main_bottom_tab_find_press=2130837673;
		
		public static final int main_bottom_tab_category_normal=2130837671;
		
		public static final int main_bottom_tab_category_focus=2130837670;
		
		public static final int find_topbackground=2130837647;
		public static final int main_navigation_background=2130837674;
	
		public static final int ic_launcher = 2130837649;
	}
	
	
	public static final class id {
		public static final int pullDownFromTop = 0x7f050000;
		public static final int pullUpFromBottom = 0x7f050001;
		public static final int both = 0x7f050002;
		public static final int detaillayout = 0x7f050003;
		public static final int zoomView = 0x7f050025;
		public static final int pull_refresh_grid = 0x7f050014;
		public static final int iv_image = 0x7f050013;
		public static final int vp_contains = 0x7f050012;
		public static final int ll_facechoose = 0x7f050011;
		
		// item_face.xml
		public static final int item_iv_face = 0x7f050042;
		public static final int rl_input = 0x7f05000c;
		public static final int blogdetail_titleRelativeLayout = 0x7f050004;
		public static final int blogdetail_backLinearLayout = 0x7f050005;
		public static final int blogdetail_detailWebview = 0x7f050008;
		public static final int blogdetail_editLinearLayout = 0x7f050006;
		public static final int blogdetail_editImg = 0x7f050007;
		public static final int blogdetail_headimageImg = 0x7f05000d;
		public static final int blogdetail_commentEdt = 0x7f05000e;
		public static final int blogdetail_expressionImg = 0x7f05000f;
		public static final int blogdetail_sendBtn = 0x7f050010;
		public static final int FaceRelativeLayout = 0x7f05000b;
		public static final int modify_layout = 0x7f050009;
		public static final int delete_layout = 0x7f05000a;
		//find
		public static final int listmain_layout = 0x7f050015;
		//find listview
		public static final int find_listview_userLayout = 0x7f050016;
		public static final int find_listview_style_headImageView = 0x7f050017;
		public static final int find_listview_style_nameTxt = 0x7f050018;
		public static final int find_listview_style_sexImageView = 0x7f050019;
		public static final int find_listview_style_timeTxt = 0x7f05001a;
		public static final int find_listview_contentLayout = 0x7f05001b;
		public static final int find_listview_style_blogImageView = 0x7f05001c;
		public static final int find_listview_style_blogcontentTxt = 0x7f05001d;
		public static final int find_listview_style_videoImageView = 0x7f05001f;
		public static final int find_listview_content2Layout =0x7f05001e;
		public static final int find_listview_style_labelTxt = 0x7f050020;
		public static final int find_listview_style_commentTxt = 0x7f050021;
		public static final int find_listview_style_pointchanImageView = 0x7f050022;
		public static final int find_listview_style_pointchanTxt = 0x7f050023;
		
		public static final int image_linearlayout = 0x7f050024;

		public static final int main_tab_findLinearLayout = 0x7f050046;
		public static final int main_tab_findImageView=0x7f050047;
		public static final int main_tab_findTxt =0x7f050048;
		public static final int main_tab_releaseImageView=0x7f050049;
		public static final int main_tab_myLinearLayout=0x7f05004a;
		public static final int main_tab_myImageView =0x7f05004b;
		public static final int main_tab_myroundImageView =0x7f05004c;
		public static final int main_tab_myTxt =0x7f05004d;
		
		//自己
		public static final int my_title_contentTxt =0x7f05004f;
		public static final int my_title_settingRelativLayout=0x7f050050;
		public static final int my_title_settingImg =0x7f050051;
		public static final int my_title_setting_findImg=0x7f050052;
		
		public static final int my_headImageImg =0x7f050053;
		public static final int my_nameTxt =0x7f050054;
		public static final int my_CerMasterImg 		=0x7f050055;
		
		//pai zhao
		public static final int paizhaodialog_takephotoTxt 	=0x7f050056;
		public static final int paizhaodialog_benditukuTxt 	=0x7f050057;
		
		//下拉刷新
        public static final int pull_to_refresh_image = 0x7f05005a;
        public static final int pull_to_refresh_progress = 0x7f050059;
        public static final int pull_to_refresh_text = 0x7f050058;
        
        //发布
        public static final int release_backTxt = 0x7f05005b;
        public static final int release_releaseTxt = 0x7f05005c;
        public static final int release_shareTxt = 0x7f05005d;
        public static final int release_gridview = 0x7f05005e;
        public static final int release_videoaddressEdt= 0x7f05005f;
        public static final int release_cancalparseLinearLayout= 0x7f050060;
        public static final int release_parseImageView= 0x7f050061;
        public static final int release_labelLineaLayout= 0x7f050062;
        public static final int release_warnlabelTxt= 0x7f050063;
        public static final int release_labelcontentLinearLayout= 0x7f050064;
        public static final int release_firstlabelTxt= 0x7f050065;
        public static final int release_secondlabelTxt= 0x7f050066;
        public static final int release_thirdlabelTxt= 0x7f050067;
        public static final int release_fourlabelTxt= 0x7f050068;
        //gridview 界面
        public static final int release_gridview_relativelayout= 0x7f050069;
        public static final int release_gridview_itemImageView= 0x7f05006a;
        public static final int release_gridview_itemdeleteImageView= 0x7f05006b;
        
        //selectlabel
        public static final int selectlabel_backLinearLayout= 0x7f05006c;
        public static final int selectlabel_sureTxt=0x7F05006d;
        public static final int selectlabel_inputlabelEdt=0x7F05006e;
        public static final int selectlabel_addRelativeLayout=0x7F05006f;
        public static final int selectlabel_showselectedlabelLinearLayout=0x7F050070;
        public static final int selectlabel_hotlabelLinearLayout=0x7F050071;
        
        //setting
        public static final int setting_backLinearLayout=0x7F050072;
        public static final int setting_informationRelativeLayout=0x7F050073;
        public static final int setting_bellImg=0x7f050074;
        public static final int setting_infoTxt=0x7f050075;
        public static final int setting_exitBtn=0x7f050076;
      
        //information
      //information_title
        public static final int information_backLinearLayout=0x7F050026;
        public static final int information_praiseLayout=0x7F050027;
        public static final int information_praiseImg=0x7F050029;
        public static final int information_praiseText=0x7F050028;
        public static final int information_praise_unreadTxt=0x7F05002a;
        public static final int information_commentLayout=0x7F05002b;
        public static final int information_commentImg=0x7F05002d;
        public static final int information_commentText=0x7F05002c;
        public static final int information_comment_unreadTxt=0x7F05002e;
        public static final int information_notifyLayout=0x7F05002f;
        public static final int information_notifyImg=0x7F050031;
        public static final int information_notifyText=0x7F050030;
        public static final int information_notify_unreadTxt=0x7F050032;
        
        //information_listview
        public static final int listmain_praise_layout=0x7F050033;
        public static final int listmain_praise_headimageImg=0x7F050034;
        public static final int listmain_praise_othernicknameTxt=0x7F050035;
        public static final int listmain_praise_mynicknameTxt=0x7F050036;
        public static final int listmain_praise_timeTxt=0x7F050037;
        public static final int listmain_comment_layout=0x7F050038;
        public static final int listmain_comment_headimageImg=0x7F050039;
        public static final int listmain_comment_othernicknameTxt=0x7F05003a;
        public static final int listmain_comment_mynicknameTxt=0x7F05003b;
        public static final int listmain_comment_timeTxt=0x7F05003c;
        public static final int listmain_comment_cotentTxt=0x7F05003d;
        public static final int listmain_notify_layout=0x7F05003e;
        public static final int listmain_notify_titleTxt=0x7F05003f;
        public static final int listmain_notify_timeTxt=0x7F050040;
        public static final int listmain_notify_cotentTxt=0x7F050041;
        //登录view
        public static final int SinaweiboImg=0x7F050043;
        public static final int WchatImg=0x7F050044;
        public static final int QQImg=0x7F050045;
        public static final int main_warnbottomlinearlayout=0x7F05004e;
    
		
	}

	// style
	public static final class style {
		public static final int AppTheme = 0x7f090000;
		public static final int dialog=0x7f090001;
	}

	public static final class integer {
		//版本号
		public static final int app_version_code=0x7f080000;
	}
		
		
		public static final class layout {
		
		//select labelgridview 标签界面
		public static final int selectlabel=0x7f030011;//标签页面
		//分享页面
		public static final int release =0x7f03000f;
		public static final int release_gridview_item=0x7f030010;
		//基本的上拉刷新，下拉刷新
		public static final int pull_to_refresh_header =0x7f03000e;
		public static final int my=0x7f03000b;
		public static final int my_listview_style=0x7f03000c;
		public static final int paizhao_dialog=0x7f03000d;
		public static final int find=0x7f030003;
		public static final int find_listview_style=0x7f030004;
		public static final int information=0x7f030006;
		public static final int information_listview_style=0x7f030007;
		public static final int image=0x7f030005;
		public static final int setting=0x7f030012;
		public static final int login=0x7f030009;
		
		public static final int main =0x7f03000a; 
		//widget
		public static final int custom_facerelativelayout=0x7f030002;
		public static final int item_face=0x7f030008;
		public static final int blogdetail =0x7f030000;
		public static final int blogdetail_edit=0x7f030001;
		
		

		
	}
	

	public static final class string {
		//app info
		public static final int app_name=0x7f07002e;
		public static final int app_version=0x7f07002f;
		public static final int proj_name=0x7f070030;
		
		/**
		 * other  page
		 */
		// 使用第三方服务登录帐号
		public static final int login_with_other_plat = 0x7f070034;
		// 使用新浪微博帐号
		public static final int login_with_sina_weibo = 0x7f070032;
		// 使用QZone帐号
		public static final int login_with_qzone = 0x7f070033;
		public static final int share_sdk=0x7f070031;
		public static final int userid_found=0x7f070035;
		public static final int logining=0x7f070036;
		public static final int auth_cancel=0x7f070037;
		public static final int auth_error=0x7f070038;
		public static final int auth_complete=0x7f070039;
		public static final int if_register_needed=0x7f07003a;
		public static final int after_auth=0x7f07003b;
		public static final int ok=0x7f07003c;
		public static final int errcode_success=0x7f07003d;
		public static final int errcode_cancel=0x7f07003e;
		public static final int errcode_deny=0x7f07003f;
		public static final int errcode_unknown=0x7f070040;
		
		//下拉刷新字符
		public static final int pull_to_refresh_pull_label=0x7f070041;
		public static final int pull_to_refresh_release_label=0x7f070042;
		public static final int pull_to_refresh_refreshing_label=0x7f070043;
		public static final int pull_to_refresh_tap_label=0x7f070044;
		
		//info 
		public static final int information_title=0x7f07004a;
		public static final int information_praise=0x7f07004b;
		public static final int information_comment=0x7f07004c;
		public static final int information_notice=0x7f07004d;
		public static final int information_default=0x7f07004f;
		public static final int information_othernicknamedefault=0x7f07004e;
		public static final int information_mynicknamedefault=0x7f070050;
		public static final int information_timefault=0x7f070051;
		public static final int information_contentdefault=0x7f070052;
		public static final int information_notifytitlefault=0x7f070053;
		public static final int information_notifycontentfault=0x7f070054;
		
		//setting
		public static final int setting_title=0x7f070047;
		public static final int setting_information=0x7f070048;
		public static final int setting_exit=0x7f070049;
		//my title
		public static final int my_title=0x7f070045;
		public static final int my_theme=0x7f070046;
		
		
		//blogdetail
		public static final int blogdetail_title=0x7f070055;
		public static final int blogdetail_modify=0x7f070056;
		public static final int blogdetail_delete =0x7f070057;
		
		

		
	public static final int share_to=0x7f070003;
	public static final int sharing=0x7f070002;
	public static final int shortmessage =0x7f07001d;
	public static final int sohumicroblog=0x7f07001e;
	public static final int sohusuishenkan=0x7f07001f;
	public static final int select_one_plat_at_least =0x7f070008;
		public static final int share_completed=0x7f070006;
		public static final int share_canceled =0x7f070007;
		public static final int multi_share =0x7f070005;
	public static final int share =0x7f070004;
	
	public static final int share_failed =0x7f07000a;
 public static final int cancel =0x7f070000;
	public static final int finish =0x7f070001;
	public static final int website =0x7f07000c;
	public static final int weibo_upload_content =0x7f07000d;
	
	public static final int instagram_client_inavailable=0x7f070012;
	public static final int pinterest_client_inavailable =0x7f070011;
	public static final int qq_client_inavailable =0x7f070010;
	public static final int qzone =0x7f070015;
	public static final int weibo_oauth_regiseter =0x7f07000b;
	public static final int douban =0x7f070021;
	public static final int youdao =0x7f070022;
	public static final int evernote =0x7f070023;
	public static final int facebook=0x7f070018;
	public static final int twitter=0x7f070019;
	public static final int foursquare=0x7f070026;
	public static final int email=0x7f07001c;
	public static final int dropbox=0x7f07002b;
	public static final int neteasemicroblog=0x7f070020;
		public static final int flickr=0x7f070029;
		public static final int renren =0x7f07001a;
		public static final int kaixin=0x7f07001b;
		public static final int googleplus=0x7f070025;
		public static final int pinterest=0x7f070028;
	public static final int qq=0x7f070027;
	public static final int wechat=0x7f070016;
		public static final int wechatmoments=0x7f070017;
		public static final int tencentweibo=0x7f070014;
		public static final int linkedin=0x7f070024;
		public static final int tumblr=0x7f07002a;
		public static final int vkontakte=0x7f07002c;
		public static final int instagram=0x7f07002d;
		public static final int google_plus_client_inavailable=0x7f07000f;
		public static final int wechat_client_inavailable=0x7f07000e;
		public static final int sinaweibo=0x7f070013;
	
	public static final int list_friends=0x7f070009;
		
		
		
	
		
		
	}

	public static final class styleable {
		public static final int PullToRefresh_adapterViewBackground = 0;
		public static final int PullToRefresh_headerBackground = 1;
		public static final int PullToRefresh_headerTextColor = 2;
		public static final int PullToRefresh_mode = 3;
		public static final int[] PullToRefresh = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
	}

}
