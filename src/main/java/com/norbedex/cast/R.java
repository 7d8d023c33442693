package com.norbedex.cast;

public final class R {
    public static final class attr {
        public static final int autoplay=2130968650;
        public static final int currentProgress=2130969011;
        public static final int dotsColor=2130969055;
        public static final int jumpHeight=2130969354;
        public static final int period=2130969714;
        public static final int rv_background=2130969761;
        public static final int rv_background_down=2130969762;
        public static final int rv_background_left=2130969763;
        public static final int rv_background_ok=2130969764;
        public static final int rv_background_right=2130969765;
        public static final int rv_background_up=2130969766;
    }
    public static final class anim {
        public static final int anin_pre=0x7f020000;
        public static final int fade_in_move=0x7f020001;
        public static final int fade_out=0x7f020002;
        public static final int left_right=0x7f020003;
        public static final int shake=0x7f020004;
    }
    public static final class array {
        public static final int brands_array=0x7f030000;
        public static final int customised_searches=0x7f030001;
    }
    public static final class color {
        public static final int color_26=0x7f060001;
        public static final int color_30=0x7f060002;
        public static final int color_border_channel=0x7f060003;
        public static final int color_gray=0x7f060004;
        public static final int color_gray7=0x7f060005;
        public static final int color_green=0x7f060006;
        public static final int color_main=0x7f060007;
        public static final int color_main_android_tv=0x7f060008;
        public static final int color_main_lg_tv=0x7f060009;
        public static final int color_main_roku=0x7f06000a;
        public static final int color_primary=0x7f06000b;
        public static final int color_white_50=0x7f06000c;
        public static final int transparent=0x7f06000d;
        public static final int white=0x7f06000e;
    }
    public static final class font {
        public static final int sf_pro_regular=0x7f090001;
        public static final int sf_pro_semibold=0x7f090002;
    }
    public static final class dimen {
        public static final int _13sdp=0x7f070001;
        public static final int _13ssp=0x7f070002;
        public static final int _146sdp=0x7f070003;
        public static final int _155sdp=0x7f070004;
        public static final int _15sdp=0x7f070005;
        public static final int _15ssp=0x7f070006;
        public static final int _166sdp=0x7f070007;
        public static final int _16sdp=0x7f070008;
        public static final int _170sdp=0x7f070009;
        public static final int _182sdp=0x7f07000a;
        public static final int _18sdp=0x7f07000b;
        public static final int _200sdp=0x7f07000c;
        public static final int _202sdp=0x7f07000d;
        public static final int _230sdp=0x7f07000e;
        public static final int _242sdp=0x7f07000f;
        public static final int _48sdp=0x7f070010;
        public static final int _4sdp=0x7f070011;
        public static final int _252sdp = 0x7f070150;
        public static final int _252ssp = 0x7f070151;
        public static final int _253sdp = 0x7f070152;
        public static final int _253ssp = 0x7f070153;
        public static final int _254sdp = 0x7f070154;
        public static final int _254ssp = 0x7f070155;
        public static final int _255sdp = 0x7f070156;
        public static final int _255ssp = 0x7f070157;
        public static final int _256sdp = 0x7f070158;
        public static final int _256ssp = 0x7f070159;
        public static final int _257sdp = 0x7f07015a;
        public static final int _257ssp = 0x7f07015b;
        public static final int _258sdp = 0x7f07015c;
        public static final int _258ssp = 0x7f07015d;
        public static final int _259sdp = 0x7f07015e;
        public static final int _259ssp = 0x7f07015f;
        public static final int _25sdp = 0x7f070160;
        public static final int _25ssp = 0x7f070161;
        public static final int _260sdp = 0x7f070162;
        public static final int _260ssp = 0x7f070163;
        public static final int _261sdp = 0x7f070164;
        public static final int _261ssp = 0x7f070165;
        public static final int _262sdp = 0x7f070166;
        public static final int _262ssp = 0x7f070167;
        public static final int _263sdp = 0x7f070168;
        public static final int _263ssp = 0x7f070169;
        public static final int _264sdp = 0x7f07016a;
        public static final int _264ssp = 0x7f07016b;
        public static final int _265sdp = 0x7f07016c;
        public static final int _265ssp = 0x7f07016d;
        public static final int _266sdp = 0x7f07016e;
        public static final int _266ssp = 0x7f07016f;
        public static final int _267sdp = 0x7f070170;
        public static final int _267ssp = 0x7f070171;
        public static final int _268sdp = 0x7f070172;
        public static final int _268ssp = 0x7f070173;
        public static final int _269sdp = 0x7f070174;
        public static final int _269ssp = 0x7f070175;
        public static final int _26sdp = 0x7f070176;
        public static final int _26ssp = 0x7f070177;
        public static final int _270sdp = 0x7f070178;
        public static final int _270ssp = 0x7f070179;
        public static final int _271sdp = 0x7f07017a;
        public static final int _271ssp = 0x7f07017b;
        public static final int _272sdp = 0x7f07017c;
        public static final int _272ssp = 0x7f07017d;
        public static final int _273sdp = 0x7f07017e;
        public static final int _273ssp = 0x7f07017f;
        public static final int _274sdp = 0x7f070180;
        public static final int _274ssp = 0x7f070181;
        public static final int _275sdp = 0x7f070182;
        public static final int _275ssp = 0x7f070183;
        public static final int _276sdp = 0x7f070184;
        public static final int _276ssp = 0x7f070185;
        public static final int _277sdp = 0x7f070186;
        public static final int _277ssp = 0x7f070187;
        public static final int _278sdp = 0x7f070188;
        public static final int _278ssp = 0x7f070189;
        public static final int _279sdp = 0x7f07018a;
        public static final int _279ssp = 0x7f07018b;
        public static final int _27sdp = 0x7f07018c;
        public static final int _27ssp = 0x7f07018d;
        public static final int _280sdp = 0x7f07018e;
        public static final int _280ssp = 0x7f07018f;
        public static final int _281sdp = 0x7f070190;
        public static final int _281ssp = 0x7f070191;
        public static final int _282sdp = 0x7f070192;
        public static final int _282ssp = 0x7f070193;
        public static final int _283sdp = 0x7f070194;
        public static final int _283ssp = 0x7f070195;
        public static final int _284sdp = 0x7f070196;
        public static final int _284ssp = 0x7f070197;
        public static final int _285sdp = 0x7f070198;
        public static final int _285ssp = 0x7f070199;
        public static final int _286sdp = 0x7f07019a;
        public static final int _286ssp = 0x7f07019b;
        public static final int _287sdp = 0x7f07019c;
        public static final int _287ssp = 0x7f07019d;
        public static final int _288sdp = 0x7f07019e;
        public static final int _288ssp = 0x7f07019f;
        public static final int _289sdp = 0x7f0701a0;
        public static final int _289ssp = 0x7f0701a1;
        public static final int _28sdp = 0x7f0701a2;
        public static final int _28ssp = 0x7f0701a3;
        public static final int _290sdp = 0x7f0701a4;
        public static final int _290ssp = 0x7f0701a5;
        public static final int _291sdp = 0x7f0701a6;
        public static final int _291ssp = 0x7f0701a7;
        public static final int _292sdp = 0x7f0701a8;
        public static final int _292ssp = 0x7f0701a9;
        public static final int _293sdp = 0x7f0701aa;
        public static final int _293ssp = 0x7f0701ab;
        public static final int _294sdp = 0x7f0701ac;
        public static final int _294ssp = 0x7f0701ad;
        public static final int _295sdp = 0x7f0701ae;
        public static final int _295ssp = 0x7f0701af;
        public static final int _296sdp = 0x7f0701b0;
        public static final int _296ssp = 0x7f0701b1;
        public static final int _297sdp = 0x7f0701b2;
        public static final int _297ssp = 0x7f0701b3;
        public static final int _298sdp = 0x7f0701b4;
        public static final int _298ssp = 0x7f0701b5;
        public static final int _299sdp = 0x7f0701b6;
        public static final int _299ssp = 0x7f0701b7;
        public static final int _29sdp = 0x7f0701b8;
        public static final int _29ssp = 0x7f0701b9;
        public static final int _2sdp = 0x7f0701ba;
        public static final int _2ssp = 0x7f0701bb;
        public static final int _300sdp = 0x7f0701bc;
        public static final int _300ssp = 0x7f0701bd;
        public static final int _301sdp = 0x7f0701be;
        public static final int _301ssp = 0x7f0701bf;
        public static final int _302sdp = 0x7f0701c0;
        public static final int _302ssp = 0x7f0701c1;
        public static final int _303sdp = 0x7f0701c2;
        public static final int _303ssp = 0x7f0701c3;
        public static final int _304sdp = 0x7f0701c4;
        public static final int _304ssp = 0x7f0701c5;
        public static final int _305sdp = 0x7f0701c6;
        public static final int _305ssp = 0x7f0701c7;
        public static final int _306sdp = 0x7f0701c8;
        public static final int _306ssp = 0x7f0701c9;
        public static final int _307sdp = 0x7f0701ca;
        public static final int _307ssp = 0x7f0701cb;
        public static final int _308sdp = 0x7f0701cc;
        public static final int _308ssp = 0x7f0701cd;
        public static final int _309sdp = 0x7f0701ce;
        public static final int _309ssp = 0x7f0701cf;
        public static final int _30sdp = 0x7f0701d0;
        public static final int _30ssp = 0x7f0701d1;
        public static final int _310sdp = 0x7f0701d2;
        public static final int _310ssp = 0x7f0701d3;
        public static final int _311sdp = 0x7f0701d4;
        public static final int _311ssp = 0x7f0701d5;
        public static final int _312sdp = 0x7f0701d6;
        public static final int _312ssp = 0x7f0701d7;
        public static final int _313sdp = 0x7f0701d8;
        public static final int _313ssp = 0x7f0701d9;
        public static final int _314sdp = 0x7f0701da;
        public static final int _314ssp = 0x7f0701db;
        public static final int _315sdp = 0x7f0701dc;
        public static final int _315ssp = 0x7f0701dd;
        public static final int _316sdp = 0x7f0701de;
        public static final int _316ssp = 0x7f0701df;
        public static final int _317sdp = 0x7f0701e0;
        public static final int _317ssp = 0x7f0701e1;
        public static final int _318sdp = 0x7f0701e2;
        public static final int _318ssp = 0x7f0701e3;
        public static final int _319sdp = 0x7f0701e4;
        public static final int _319ssp = 0x7f0701e5;
        public static final int _31sdp = 0x7f0701e6;
        public static final int _31ssp = 0x7f0701e7;
        public static final int _320sdp = 0x7f0701e8;
        public static final int _320ssp = 0x7f0701e9;
        public static final int _321sdp = 0x7f0701ea;
        public static final int _321ssp = 0x7f0701eb;
        public static final int _322sdp = 0x7f0701ec;
        public static final int _322ssp = 0x7f0701ed;
        public static final int _323sdp = 0x7f0701ee;
        public static final int _323ssp = 0x7f0701ef;
        public static final int _324sdp = 0x7f0701f0;
        public static final int _324ssp = 0x7f0701f1;
        public static final int _325sdp = 0x7f0701f2;
        public static final int _325ssp = 0x7f0701f3;
        public static final int _326sdp = 0x7f0701f4;
        public static final int _326ssp = 0x7f0701f5;
        public static final int _327sdp = 0x7f0701f6;
        public static final int _327ssp = 0x7f0701f7;
        public static final int _328sdp = 0x7f0701f8;
        public static final int _328ssp = 0x7f0701f9;
        public static final int _329sdp = 0x7f0701fa;
        public static final int _329ssp = 0x7f0701fb;
        public static final int _32sdp = 0x7f0701fc;
        public static final int _32ssp = 0x7f0701fd;
        public static final int _330sdp = 0x7f0701fe;
        public static final int _330ssp = 0x7f0701ff;
        public static final int _331sdp = 0x7f070200;
        public static final int _331ssp = 0x7f070201;
        public static final int _332sdp = 0x7f070202;
        public static final int _332ssp = 0x7f070203;
        public static final int _333sdp = 0x7f070204;
        public static final int _333ssp = 0x7f070205;
        public static final int _334sdp = 0x7f070206;
        public static final int _334ssp = 0x7f070207;
        public static final int _335sdp = 0x7f070208;
        public static final int _335ssp = 0x7f070209;
        public static final int _336sdp = 0x7f07020a;
        public static final int _336ssp = 0x7f07020b;
        public static final int _337sdp = 0x7f07020c;
        public static final int _337ssp = 0x7f07020d;
        public static final int _338sdp = 0x7f07020e;
        public static final int _338ssp = 0x7f07020f;
        public static final int _339sdp = 0x7f070210;
        public static final int _339ssp = 0x7f070211;
        public static final int _33sdp = 0x7f070212;
        public static final int _33ssp = 0x7f070213;
        public static final int _340sdp = 0x7f070214;
        public static final int _340ssp = 0x7f070215;
        public static final int _341sdp = 0x7f070216;
        public static final int _341ssp = 0x7f070217;
        public static final int _342sdp = 0x7f070218;
        public static final int _342ssp = 0x7f070219;
        public static final int _343sdp = 0x7f07021a;
        public static final int _343ssp = 0x7f07021b;
        public static final int _344sdp = 0x7f07021c;
        public static final int _344ssp = 0x7f07021d;
        public static final int _345sdp = 0x7f07021e;
        public static final int _345ssp = 0x7f07021f;
        public static final int _346sdp = 0x7f070220;
        public static final int _346ssp = 0x7f070221;
        public static final int _347sdp = 0x7f070222;
        public static final int _347ssp = 0x7f070223;
        public static final int _348sdp = 0x7f070224;
        public static final int _348ssp = 0x7f070225;
        public static final int _349sdp = 0x7f070226;
        public static final int _349ssp = 0x7f070227;
        public static final int _34sdp = 0x7f070228;
        public static final int _34ssp = 0x7f070229;
        public static final int _350sdp = 0x7f07022a;
        public static final int _350ssp = 0x7f07022b;
        public static final int _351sdp = 0x7f07022c;
        public static final int _351ssp = 0x7f07022d;
        public static final int _352sdp = 0x7f07022e;
        public static final int _352ssp = 0x7f07022f;
        public static final int _353sdp = 0x7f070230;
        public static final int _353ssp = 0x7f070231;
        public static final int _354sdp = 0x7f070232;
        public static final int _354ssp = 0x7f070233;
        public static final int _355sdp = 0x7f070234;
        public static final int _355ssp = 0x7f070235;
        public static final int _356sdp = 0x7f070236;
        public static final int _356ssp = 0x7f070237;
        public static final int _357sdp = 0x7f070238;
        public static final int _357ssp = 0x7f070239;
        public static final int _358sdp = 0x7f07023a;
        public static final int _358ssp = 0x7f07023b;
        public static final int _359sdp = 0x7f07023c;
        public static final int _359ssp = 0x7f07023d;
        public static final int _35sdp = 0x7f07023e;
        public static final int _35ssp = 0x7f07023f;
        public static final int _360sdp = 0x7f070240;
        public static final int _360ssp = 0x7f070241;
        public static final int _361sdp = 0x7f070242;
        public static final int _361ssp = 0x7f070243;
        public static final int _362sdp = 0x7f070244;
        public static final int _362ssp = 0x7f070245;
        public static final int _363sdp = 0x7f070246;
        public static final int _363ssp = 0x7f070247;
        public static final int _364sdp = 0x7f070248;
        public static final int _364ssp = 0x7f070249;
        public static final int _365sdp = 0x7f07024a;
        public static final int _365ssp = 0x7f07024b;
        public static final int _366sdp = 0x7f07024c;
        public static final int _366ssp = 0x7f07024d;
        public static final int _367sdp = 0x7f07024e;
        public static final int _367ssp = 0x7f07024f;
        public static final int _368sdp = 0x7f070250;
        public static final int _368ssp = 0x7f070251;
        public static final int _369sdp = 0x7f070252;
        public static final int _369ssp = 0x7f070253;
        public static final int _36sdp = 0x7f070254;
        public static final int _36ssp = 0x7f070255;
        public static final int _370sdp = 0x7f070256;
        public static final int _370ssp = 0x7f070257;
        public static final int _371sdp = 0x7f070258;
        public static final int _371ssp = 0x7f070259;
        public static final int _372sdp = 0x7f07025a;
        public static final int _372ssp = 0x7f07025b;
        public static final int _373sdp = 0x7f07025c;
        public static final int _373ssp = 0x7f07025d;
        public static final int _374sdp = 0x7f07025e;
        public static final int _374ssp = 0x7f07025f;
        public static final int _375sdp = 0x7f070260;
        public static final int _375ssp = 0x7f070261;
        public static final int _376sdp = 0x7f070262;
        public static final int _376ssp = 0x7f070263;
        public static final int _377sdp = 0x7f070264;
        public static final int _377ssp = 0x7f070265;
        public static final int _378sdp = 0x7f070266;
        public static final int _378ssp = 0x7f070267;
        public static final int _379sdp = 0x7f070268;
        public static final int _379ssp = 0x7f070269;
        public static final int _37sdp = 0x7f07026a;
        public static final int _37ssp = 0x7f07026b;
        public static final int _380sdp = 0x7f07026c;
        public static final int _380ssp = 0x7f07026d;
        public static final int _381sdp = 0x7f07026e;
        public static final int _381ssp = 0x7f07026f;
        public static final int _382sdp = 0x7f070270;
        public static final int _382ssp = 0x7f070271;
        public static final int _383sdp = 0x7f070272;
        public static final int _383ssp = 0x7f070273;
        public static final int _384sdp = 0x7f070274;
        public static final int _384ssp = 0x7f070275;
        public static final int _385sdp = 0x7f070276;
        public static final int _385ssp = 0x7f070277;
        public static final int _386sdp = 0x7f070278;
        public static final int _386ssp = 0x7f070279;
        public static final int _387sdp = 0x7f07027a;
        public static final int _387ssp = 0x7f07027b;
        public static final int _388sdp = 0x7f07027c;
        public static final int _388ssp = 0x7f07027d;
        public static final int _389sdp = 0x7f07027e;
        public static final int _389ssp = 0x7f07027f;
        public static final int _38sdp = 0x7f070280;
        public static final int _38ssp = 0x7f070281;
        public static final int _390sdp = 0x7f070282;
        public static final int _390ssp = 0x7f070283;
        public static final int _391sdp = 0x7f070284;
        public static final int _391ssp = 0x7f070285;
        public static final int _392sdp = 0x7f070286;
        public static final int _392ssp = 0x7f070287;
        public static final int _393sdp = 0x7f070288;
        public static final int _393ssp = 0x7f070289;
        public static final int _394sdp = 0x7f07028a;
        public static final int _394ssp = 0x7f07028b;
        public static final int _395sdp = 0x7f07028c;
        public static final int _395ssp = 0x7f07028d;
        public static final int _396sdp = 0x7f07028e;
        public static final int _396ssp = 0x7f07028f;
        public static final int _397sdp = 0x7f070290;
        public static final int _397ssp = 0x7f070291;
        public static final int _398sdp = 0x7f070292;
        public static final int _398ssp = 0x7f070293;
        public static final int _399sdp = 0x7f070294;
        public static final int _399ssp = 0x7f070295;
        public static final int _39sdp = 0x7f070296;
        public static final int _39ssp = 0x7f070297;
        public static final int _3sdp = 0x7f070298;
        public static final int _3ssp = 0x7f070299;
        public static final int _400sdp = 0x7f07029a;
        public static final int _400ssp = 0x7f07029b;
        public static final int _401sdp = 0x7f07029c;
        public static final int _401ssp = 0x7f07029d;
        public static final int _402sdp = 0x7f07029e;
        public static final int _402ssp = 0x7f07029f;
        public static final int _403sdp = 0x7f0702a0;
        public static final int _403ssp = 0x7f0702a1;
        public static final int _404sdp = 0x7f0702a2;
        public static final int _404ssp = 0x7f0702a3;
        public static final int _405sdp = 0x7f0702a4;
        public static final int _405ssp = 0x7f0702a5;
        public static final int _406sdp = 0x7f0702a6;
        public static final int _406ssp = 0x7f0702a7;
        public static final int _407sdp = 0x7f0702a8;
        public static final int _407ssp = 0x7f0702a9;
        public static final int _408sdp = 0x7f0702aa;
        public static final int _408ssp = 0x7f0702ab;
        public static final int _409sdp = 0x7f0702ac;
        public static final int _409ssp = 0x7f0702ad;
        public static final int _40sdp = 0x7f0702ae;
        public static final int _40ssp = 0x7f0702af;
        public static final int _410sdp = 0x7f0702b0;
        public static final int _410ssp = 0x7f0702b1;
        public static final int _411sdp = 0x7f0702b2;
        public static final int _411ssp = 0x7f0702b3;
        public static final int _412sdp = 0x7f0702b4;
        public static final int _412ssp = 0x7f0702b5;
        public static final int _413sdp = 0x7f0702b6;
        public static final int _413ssp = 0x7f0702b7;
        public static final int _414sdp = 0x7f0702b8;
        public static final int _414ssp = 0x7f0702b9;
        public static final int _415sdp = 0x7f0702ba;
        public static final int _415ssp = 0x7f0702bb;
        public static final int _416sdp = 0x7f0702bc;
        public static final int _416ssp = 0x7f0702bd;
        public static final int _417sdp = 0x7f0702be;
        public static final int _417ssp = 0x7f0702bf;
        public static final int _418sdp = 0x7f0702c0;
        public static final int _418ssp = 0x7f0702c1;
        public static final int _419sdp = 0x7f0702c2;
        public static final int _419ssp = 0x7f0702c3;
        public static final int _41sdp = 0x7f0702c4;
        public static final int _41ssp = 0x7f0702c5;
        public static final int _420sdp = 0x7f0702c6;
        public static final int _420ssp = 0x7f0702c7;
        public static final int _421sdp = 0x7f0702c8;
        public static final int _421ssp = 0x7f0702c9;
        public static final int _422sdp = 0x7f0702ca;
        public static final int _422ssp = 0x7f0702cb;
        public static final int _423sdp = 0x7f0702cc;
        public static final int _423ssp = 0x7f0702cd;
        public static final int _424sdp = 0x7f0702ce;
        public static final int _424ssp = 0x7f0702cf;
        public static final int _425sdp = 0x7f0702d0;
        public static final int _425ssp = 0x7f0702d1;
        public static final int _426sdp = 0x7f0702d2;
        public static final int _426ssp = 0x7f0702d3;
        public static final int _427sdp = 0x7f0702d4;
        public static final int _427ssp = 0x7f0702d5;
        public static final int _428sdp = 0x7f0702d6;
        public static final int _428ssp = 0x7f0702d7;
        public static final int _429sdp = 0x7f0702d8;
        public static final int _429ssp = 0x7f0702d9;
        public static final int _42sdp = 0x7f0702da;
        public static final int _42ssp = 0x7f0702db;
        public static final int _430sdp = 0x7f0702dc;
        public static final int _430ssp = 0x7f0702dd;
        public static final int _431sdp = 0x7f0702de;
        public static final int _431ssp = 0x7f0702df;
        public static final int _432sdp = 0x7f0702e0;
        public static final int _432ssp = 0x7f0702e1;
        public static final int _433sdp = 0x7f0702e2;
        public static final int _433ssp = 0x7f0702e3;
        public static final int _434sdp = 0x7f0702e4;
        public static final int _434ssp = 0x7f0702e5;
        public static final int _435sdp = 0x7f0702e6;
        public static final int _435ssp = 0x7f0702e7;
        public static final int _436sdp = 0x7f0702e8;
        public static final int _436ssp = 0x7f0702e9;
        public static final int _437sdp = 0x7f0702ea;
        public static final int _437ssp = 0x7f0702eb;
        public static final int _438sdp = 0x7f0702ec;
        public static final int _438ssp = 0x7f0702ed;
        public static final int _439sdp = 0x7f0702ee;
        public static final int _439ssp = 0x7f0702ef;
        public static final int _43sdp = 0x7f0702f0;
        public static final int _43ssp = 0x7f0702f1;
        public static final int _440sdp = 0x7f0702f2;
        public static final int _440ssp = 0x7f0702f3;
        public static final int _441sdp = 0x7f0702f4;
        public static final int _441ssp = 0x7f0702f5;
        public static final int _442sdp = 0x7f0702f6;
        public static final int _442ssp = 0x7f0702f7;
        public static final int _443sdp = 0x7f0702f8;
        public static final int _443ssp = 0x7f0702f9;
        public static final int _444sdp = 0x7f0702fa;
        public static final int _444ssp = 0x7f0702fb;
        public static final int _445sdp = 0x7f0702fc;
        public static final int _445ssp = 0x7f0702fd;
        public static final int _446sdp = 0x7f0702fe;
        public static final int _446ssp = 0x7f0702ff;
        public static final int _447sdp = 0x7f070300;
        public static final int _447ssp = 0x7f070301;
        public static final int _448sdp = 0x7f070302;
        public static final int _448ssp = 0x7f070303;
        public static final int _449sdp = 0x7f070304;
        public static final int _449ssp = 0x7f070305;
        public static final int _44sdp = 0x7f070306;
        public static final int _44ssp = 0x7f070307;
        public static final int _450sdp = 0x7f070308;
        public static final int _450ssp = 0x7f070309;
        public static final int _451sdp = 0x7f07030a;
        public static final int _451ssp = 0x7f07030b;
        public static final int _452sdp = 0x7f07030c;
        public static final int _452ssp = 0x7f07030d;
        public static final int _453sdp = 0x7f07030e;
        public static final int _453ssp = 0x7f07030f;
        public static final int _454sdp = 0x7f070310;
        public static final int _454ssp = 0x7f070311;
        public static final int _455sdp = 0x7f070312;
        public static final int _455ssp = 0x7f070313;
        public static final int _456sdp = 0x7f070314;
        public static final int _456ssp = 0x7f070315;
        public static final int _457sdp = 0x7f070316;
        public static final int _457ssp = 0x7f070317;
        public static final int _458sdp = 0x7f070318;
        public static final int _458ssp = 0x7f070319;
        public static final int _459sdp = 0x7f07031a;
        public static final int _459ssp = 0x7f07031b;
        public static final int _45sdp = 0x7f07031c;
        public static final int _45ssp = 0x7f07031d;
        public static final int _460sdp = 0x7f07031e;
        public static final int _460ssp = 0x7f07031f;
        public static final int _461sdp = 0x7f070320;
        public static final int _461ssp = 0x7f070321;
        public static final int _462sdp = 0x7f070322;
        public static final int _462ssp = 0x7f070323;
        public static final int _463sdp = 0x7f070324;
        public static final int _463ssp = 0x7f070325;
        public static final int _464sdp = 0x7f070326;
        public static final int _464ssp = 0x7f070327;
        public static final int _465sdp = 0x7f070328;
        public static final int _465ssp = 0x7f070329;
        public static final int _466sdp = 0x7f07032a;
        public static final int _466ssp = 0x7f07032b;
        public static final int _467sdp = 0x7f07032c;
        public static final int _467ssp = 0x7f07032d;
        public static final int _468sdp = 0x7f07032e;
        public static final int _468ssp = 0x7f07032f;
        public static final int _469sdp = 0x7f070330;
        public static final int _469ssp = 0x7f070331;
        public static final int _46sdp = 0x7f070332;
        public static final int _46ssp = 0x7f070333;
        public static final int _470sdp = 0x7f070334;
        public static final int _470ssp = 0x7f070335;
        public static final int _471sdp = 0x7f070336;
        public static final int _471ssp = 0x7f070337;
        public static final int _472sdp = 0x7f070338;
        public static final int _472ssp = 0x7f070339;
        public static final int _473sdp = 0x7f07033a;
        public static final int _473ssp = 0x7f07033b;
        public static final int _474sdp = 0x7f07033c;
        public static final int _474ssp = 0x7f07033d;
    }
    public static final class drawable {
        public static final int appletv=0x7f080001;
        public static final int bg_access_option_normal=0x7f080002;
        public static final int bg_access_option_selected=0x7f080003;
        public static final int bg_control_roku=0x7f080004;
        public static final int bg_introl_1=0x7f080005;
        public static final int bg_introl_2=0x7f080006;
        public static final int bg_introl_3=0x7f080007;
        public static final int bg_tab_bottom_lg_tv=0x7f080008;
        public static final int bg_tab_bottom_roku=0x7f080009;
        public static final int bg_tab_bottom_samsung_tv=0x7f08000a;
        public static final int btn_gradient_30_rk=0x7f08000b;
        public static final int button_number_reset_off=0x7f08000c;
        public static final int discovery=0x7f08000d;
        public static final int hty_mirror1=0x7f08000e;
        public static final int hty_mirror2=0x7f08000f;
        public static final int hty_mirror3=0x7f080010;
        public static final int hty_mirror4=0x7f080011;
        public static final int hty_remote1=0x7f080012;
        public static final int hty_remote2=0x7f080013;
        public static final int hty_remote3=0x7f080014;
        public static final int hulu=0x7f080015;
        public static final int ic_bottom_cast=0x7f080016;
        public static final int ic_bottom_cast_android_tv=0x7f080017;
        public static final int ic_bottom_cast_lg_tv=0x7f080018;
        public static final int ic_bottom_cast_off=0x7f080019;
        public static final int ic_buzz_web=0x7f08001a;
        public static final int ic_cast_play=0x7f08001b;
        public static final int ic_channel_off=0x7f08001c;
        public static final int ic_channel_on=0x7f08001d;
        public static final int ic_channel_on_android_tv=0x7f08001e;
        public static final int ic_channel_on_lg_tv=0x7f08001f;
        public static final int ic_connect_off=0x7f080020;
        public static final int ic_connect_on=0x7f080021;
        public static final int ic_dailymotion=0x7f080022;
        public static final int ic_defautl_audio=0x7f080023;
        public static final int ic_defautl_image=0x7f080024;
        public static final int ic_defautl_video=0x7f080025;
        public static final int ic_device=0x7f080026;
        public static final int ic_down_iap=0x7f080027;
        public static final int ic_espn_web=0x7f080028;
        public static final int ic_facebook=0x7f080029;
        public static final int ic_favourtie=0x7f08002a;
        public static final int ic_fire_tv=0x7f08002b;
        public static final int ic_fox_web=0x7f08002c;
        public static final int ic_google_web=0x7f08002d;
        public static final int ic_headphones_off=0x7f08002e;
        public static final int ic_headphones_on=0x7f08002f;
        public static final int ic_icon_back=0x7f080030;
        public static final int ic_imdb_web=0x7f080031;
        public static final int ic_instagram=0x7f080032;
        public static final int ic_laguage_finland=0x7f080033;
        public static final int ic_laguage_korea=0x7f080034;
        public static final int ic_laguage_vietnam=0x7f080035;
        public static final int ic_language_ar=0x7f080036;
        public static final int ic_language_de=0x7f080037;
        public static final int ic_language_en=0x7f080038;
        public static final int ic_language_es=0x7f080039;
        public static final int ic_language_fr=0x7f08003a;
        public static final int ic_language_in=0x7f08003b;
        public static final int ic_language_japan=0x7f08003c;
        public static final int ic_language_pt=0x7f08003d;
        public static final int ic_language_russia=0x7f08003e;
        public static final int ic_lg_tv=0x7f08003f;
        public static final int ic_list_empty=0x7f080040;
        public static final int ic_list_founded=0x7f080041;
        public static final int ic_live_vimeo_web=0x7f080042;
        public static final int ic_no_favourtie=0x7f080043;
        public static final int youtube=0x7f080044;
        public static final int ic_on_off=0x7f0804bc;
        public static final int ic_panasonic=0x7f0804bd;
        public static final int ic_pause=0x7f0804be;
        public static final int ic_pause_type3=0x7f0804bf;
        public static final int ic_photo_main=0x7f0804c0;
        public static final int ic_photo_ol_main=0x7f0804c1;
        public static final int ic_plus=0x7f0804c2;
        public static final int ic_power_firetv_off=0x7f0804c3;
        public static final int ic_power_firetv_on=0x7f0804c4;
        public static final int ic_power_lg_off=0x7f0804c5;
        public static final int ic_power_lg_on=0x7f0804c6;
        public static final int ic_power_roku=0x7f0804c7;
        public static final int ic_power_roku_off=0x7f0804c8;
        public static final int ic_power_roku_on=0x7f0804c9;
        public static final int ic_power_samsung_off=0x7f0804ca;
        public static final int ic_power_samsung_on=0x7f0804cb;
        public static final int ic_power_v2=0x7f0804cc;
        public static final int ic_pre=0x7f0804cd;
        public static final int ic_premium=0x7f0804ce;
        public static final int ic_premium_header=0x7f0804cf;
        public static final int ic_premium_mirroring=0x7f0804d0;
        public static final int ic_premium_selected=0x7f0804d1;
        public static final int ic_premium_unselected=0x7f0804d2;
        public static final int ic_previous_play=0x7f0804d3;
        public static final int ic_private=0x7f0804d4;
        public static final int ic_program=0x7f0804d5;
        public static final int ic_question=0x7f0804d6;
        public static final int ic_question_on=0x7f0804d7;
        public static final int ic_radio_off=0x7f0804d8;
        public static final int ic_radio_on=0x7f0804d9;
        public static final int ic_radio_on_rk=0x7f0804da;
        public static final int ic_rate=0x7f0804db;
        public static final int ic_refresh=0x7f0804dc;
        public static final int ic_refresh_on=0x7f0804dd;
        public static final int ic_refresh_white=0x7f0804de;
        public static final int ic_remote_back=0x7f0804df;
        public static final int ic_remote_dots=0x7f0804e0;
        public static final int ic_remote_iap=0x7f0804e1;
        public static final int ic_remote_iap_sale=0x7f0804e2;
        public static final int ic_remote_iap_trial=0x7f0804e3;
        public static final int ic_remote_infor=0x7f0804e4;
        public static final int ic_remote_keyboard=0x7f0804e5;
        public static final int ic_remote_menu=0x7f0804e6;
        public static final int ic_remote_micro=0x7f0804e7;
        public static final int ic_remote_minus=0x7f0804e8;
        public static final int ic_remote_mute=0x7f0804e9;
        public static final int ic_remote_next=0x7f0804ea;
        public static final int ic_remote_off=0x7f0804eb;
        public static final int ic_remote_on=0x7f0804ec;
        public static final int ic_remote_on_android_tv=0x7f0804ed;
        public static final int ic_remote_on_lg_tv=0x7f0804ee;
        public static final int ic_remote_option=0x7f0804ef;
        public static final int ic_remote_pause=0x7f0804f0;
        public static final int ic_remote_play_p=0x7f0804f1;
        public static final int ic_remote_plus=0x7f0804f2;
        public static final int ic_remote_repeat=0x7f0804f3;
        public static final int ic_remove_video=0x7f0804f4;
        public static final int ic_repeat=0x7f0804f5;
        public static final int ic_replay=0x7f0804f6;
        public static final int ic_reset_number=0x7f0804f7;
        public static final int ic_restore=0x7f0804f8;
        public static final int ic_restore_setting=0x7f0804f9;
        public static final int ic_right=0x7f0804fa;
        public static final int ic_roku_delete_number=0x7f0804fb;
        public static final int ic_roku_home=0x7f0804fc;
        public static final int ic_roku_remote_back=0x7f0804fd;
        public static final int ic_roku_remote_enter=0x7f0804fe;
        public static final int ic_roku_remote_info=0x7f0804ff;
        public static final int ic_roku_remote_keyboard=0x7f080500;
        public static final int ic_roku_remote_micro=0x7f080501;
        public static final int ic_roku_remote_mute=0x7f080502;
        public static final int ic_roku_remote_next=0x7f080503;
        public static final int ic_roku_remote_play_pause=0x7f080504;
        public static final int ic_roku_remote_pre=0x7f080505;
        public static final int ic_roku_remote_replay=0x7f080506;
        public static final int ic_roku_remote_volume_down=0x7f080507;
        public static final int ic_roku_remote_volume_up=0x7f080508;
        public static final int ic_roku_tab_dial_pad=0x7f080509;
        public static final int ic_roku_tab_dial_pad_default=0x7f08050a;
        public static final int ic_roku_tab_dial_pad_selected=0x7f08050b;
        public static final int ic_roku_tab_remote=0x7f08050c;
        public static final int ic_roku_tab_remote_default=0x7f08050d;
        public static final int ic_roku_tab_remote_selected=0x7f08050e;
        public static final int ic_roku_tab_touch=0x7f08050f;
        public static final int ic_roku_tab_touch_default=0x7f080510;
        public static final int ic_roku_tab_touch_selected=0x7f080511;
        public static final int ic_roku_tv=0x7f080512;
        public static final int ic_sale_50=0x7f080513;
        public static final int ic_samsung_tv=0x7f080514;
        public static final int ic_search=0x7f080515;
        public static final int ic_search_browser=0x7f080517;
        public static final int ic_search_image=0x7f080518;
        public static final int ic_select=0x7f080519;
        public static final int ic_select_remote_off=0x7f08051a;
        public static final int ic_select_remote_on=0x7f08051b;
        public static final int ic_setting=0x7f08051c;
        public static final int ic_setting_android_tv=0x7f08051d;
        public static final int ic_setting_feedback=0x7f08051e;
        public static final int ic_setting_info=0x7f08051f;
        public static final int ic_setting_language=0x7f080520;
        public static final int ic_setting_lg_tv=0x7f080521;
        public static final int ic_setting_privacy=0x7f080522;
        public static final int ic_setting_rate_us=0x7f080523;
        public static final int ic_setting_share=0x7f080524;
        public static final int ic_setting_vibration=0x7f080525;
        public static final int ic_share=0x7f080526;
        public static final int ic_shorcut_faq=0x7f080527;
        public static final int ic_shortcut_gift=0x7f080528;
        public static final int ic_shortcut_mirror=0x7f080529;
        public static final int ic_shortcut_web=0x7f08052a;
        public static final int ic_shuffle=0x7f08052b;
        public static final int ic_sm=0x7f08052c;
        public static final int ic_sm_web=0x7f08052d;
        public static final int ic_smart_tv=0x7f08052e;
        public static final int ic_sony=0x7f08052f;
        public static final int ic_sony_cc=0x7f080530;
        public static final int ic_sony_stop=0x7f080531;
        public static final int ic_sound=0x7f080532;
        public static final int ic_st_arrow=0x7f080533;
        public static final int ic_star_empty=0x7f080534;
        public static final int ic_star_empty_v2=0x7f080535;
        public static final int ic_star_fill=0x7f080536;
        public static final int ic_star_fill_v2=0x7f080537;
        public static final int ic_step=0x7f080538;
        public static final int ic_stop_cast=0x7f080539;
        public static final int ic_support_device=0x7f08053a;
        public static final int ic_switch=0x7f08053b;
        public static final int ic_tab_number_lg_on=0x7f08053c;
        public static final int ic_tab_number_off=0x7f08053d;
        public static final int ic_tab_number_sony_on=0x7f08053e;
        public static final int ic_tab_number_ss_on=0x7f08053f;
        public static final int ic_tab_remote=0x7f080540;
        public static final int ic_tab_remote_firetv_on=0x7f080541;
        public static final int ic_tab_remote_lg_on=0x7f080542;
        public static final int ic_tab_remote_off=0x7f080543;
        public static final int ic_tab_remote_on=0x7f080544;
        public static final int ic_tab_remote_sony_on=0x7f080545;
        public static final int ic_tab_remote_ss_on=0x7f080546;
        public static final int ic_tab_select=0x7f080547;
        public static final int ic_tab_select_remote=0x7f080548;
        public static final int ic_tab_select_touch=0x7f080549;
        public static final int ic_tab_setting_off=0x7f08054a;
        public static final int ic_tab_touch=0x7f08054b;
        public static final int ic_tab_touch_firetv_on=0x7f08054c;
        public static final int ic_tab_touch_lg_on=0x7f08054d;
        public static final int ic_tab_touch_off=0x7f08054e;
        public static final int ic_tab_touch_on=0x7f08054f;
        public static final int ic_tab_touch_sony_on=0x7f080550;
        public static final int ic_tab_touch_ss_on=0x7f080551;
        public static final int ic_tag_vip=0x7f080552;
        public static final int ic_tcl_tv=0x7f080553;
        public static final int ic_text_splash=0x7f080554;
        public static final int ic_text_splash_all=0x7f080555;
        public static final int ic_theme_setting=0x7f080556;
        public static final int ic_thumb=0x7f080557;
        public static final int ic_tiktok=0x7f080558;
        public static final int ic_touch_iap=0x7f080559;
        public static final int ic_touch_iap_trial=0x7f08055a;
        public static final int ic_touch_off=0x7f08055b;
        public static final int ic_touch_on=0x7f08055c;
        public static final int ic_tv_device=0x7f08055d;
        public static final int ic_twitch_web=0x7f08055e;
        public static final int ic_twitter_web=0x7f08055f;
        public static final int ic_unchecked=0x7f080560;
        public static final int ic_unlimited_mirror_sale=0x7f080562;
        public static final int ic_up=0x7f080563;
        public static final int ic_up_iap=0x7f080564;
        public static final int ic_upgrade=0x7f080566;
        public static final int ic_upgrade_setting=0x7f080567;
        public static final int ic_v2_device=0x7f080568;
        public static final int ic_version=0x7f080569;
        public static final int ic_vibrate=0x7f08056a;
        public static final int ic_video_main=0x7f08056b;
        public static final int ic_vip_off=0x7f08056c;
        public static final int ic_vip_on=0x7f08056d;
        public static final int ic_volum_down=0x7f080576;
        public static final int ic_volum_up=0x7f080577;
        public static final int ic_volume_down_roku=0x7f080578;
        public static final int ic_volume_minus=0x7f080579;
        public static final int ic_volume_mute_roku=0x7f08057a;
        public static final int ic_volume_plus=0x7f08057b;
        public static final int ic_volume_up_roku=0x7f08057c;
        public static final int ic_watch_ads=0x7f08057d;
        public static final int ic_web_back=0x7f08057e;
        public static final int ic_web_back_light=0x7f08057f;
        public static final int ic_web_home=0x7f080580;
        public static final int ic_web_next=0x7f080581;
        public static final int ic_web_next_light=0x7f080582;
        public static final int ic_web_reload=0x7f080583;
        public static final int ic_web_video_cast=0x7f080584;
        public static final int ic_welcome_fire_tv=0x7f080585;
        public static final int ic_welcome_googletv=0x7f080586;
        public static final int ic_welcome_hisense=0x7f080587;
        public static final int ic_welcome_insignia=0x7f080588;
        public static final int ic_welcome_lg=0x7f080589;
        public static final int ic_welcome_other=0x7f08058a;
        public static final int ic_welcome_panasonic=0x7f08058b;
        public static final int ic_welcome_philips=0x7f08058c;
        public static final int ic_welcome_roku=0x7f08058d;
        public static final int ic_welcome_samsung=0x7f08058e;
        public static final int ic_welcome_sharp=0x7f08058f;
        public static final int ic_welcome_sony=0x7f080590;
        public static final int ic_welcome_tcl=0x7f080591;
        public static final int ic_welcome_toshiba=0x7f080592;
        public static final int ic_welcome_vizio=0x7f080593;
        public static final int ic_welcome_xbox=0x7f080594;
        public static final int ic_wifi=0x7f080595;
        public static final int ic_wifi_mirror=0x7f080596;
        public static final int ic_works_all_tv=0x7f080597;
        public static final int ic_youtube_off=0x7f080598;
        public static final int ic_youtube_on=0x7f080599;
        public static final int icon_app_background=0x7f08059a;
        public static final int icon_fcm=0x7f08059b;
        public static final int icon_remote_all=0x7f08059c;
        public static final int im_cast_browser=0x7f0805a3;
        public static final int image_premium_keyboard=0x7f0805a4;
        public static final int image_reward_ads=0x7f0805a5;
        public static final int img=0x7f0805a6;
        public static final int img_android_tv_tab=0x7f0805a7;
        public static final int img_android_tv_tab_selected=0x7f0805a8;
        public static final int img_audio_cast=0x7f0805a9;
        public static final int img_background_cast_mirror=0x7f0805aa;
        public static final int img_background_premium_onboarding=0x7f0805ab;
        public static final int img_background_sale_test=0x7f0805ac;
        public static final int img_background_sale_test_large=0x7f0805ad;
        public static final int img_background_welcome=0x7f0805ae;
        public static final int img_best_seller=0x7f0805af;
        public static final int img_cast_audio=0x7f0805b0;
        public static final int img_cast_vimeo=0x7f0805b1;
        public static final int img_cast_youtube=0x7f0805b2;
        public static final int img_channel_1=0x7f0805b3;
        public static final int img_channel_2=0x7f0805b4;
        public static final int img_channel_3=0x7f0805b5;
        public static final int img_channel_4=0x7f0805b6;
        public static final int img_channel_5=0x7f0805b7;
        public static final int img_channel_netflix=0x7f0805b8;
        public static final int img_channel_spotify=0x7f0805b9;
        public static final int img_channel_youtube=0x7f0805ba;
        public static final int img_connect_intro=0x7f0805bb;
        public static final int img_default=0x7f0805bc;
        public static final int img_device_welcome_selected=0x7f0805bd;
        public static final int img_disney_rk=0x7f0805be;
        public static final int img_done_intro=0x7f0805bf;
        public static final int img_empty=0x7f0805c0;
        public static final int img_enter_code_add_channel=0x7f0805c1;
        public static final int img_five_rate=0x7f0805c2;
        public static final int img_ghost=0x7f0805c3;
        public static final int img_guide_private_listener=0x7f0805c4;
        public static final int img_guide_sm_ss=0x7f0805c5;
        public static final int img_guide_volume=0x7f0805c6;
        public static final int img_header_cast=0x7f0805c7;
        public static final int img_hulu_rk=0x7f0805c8;
        public static final int img_iap_discount_hlw=0x7f0805c9;
        public static final int img_iap_gift=0x7f0805ca;
        public static final int img_iap_hlw=0x7f0805cb;
        public static final int img_iap_hlw_fcm=0x7f0805cc;
        public static final int img_iap_hlw_ss=0x7f0805cd;
        public static final int img_icon_app_splash=0x7f0805ce;
        public static final int img_inside_roku_tab_background=0x7f0805d0;
        public static final int img_lg_tab_selected=0x7f0805d1;
        public static final int img_lg_tv_tab=0x7f0805d2;
        public static final int img_lg_tv_touch_pad=0x7f0805d3;
        public static final int img_list_device_intro=0x7f0805d4;
        public static final int img_mega_offer=0x7f0805d5;
        public static final int img_mirroring_screen_background=0x7f0805d6;
        public static final int img_netfilix_rk=0x7f0805d7;
        public static final int img_no_channel=0x7f0805d8;
        public static final int img_notify_sale=0x7f0805d9;
        public static final int img_premium_ads=0x7f0805da;
        public static final int img_premium_channel=0x7f0805db;
        public static final int img_premium_control=0x7f0805dc;
        public static final int img_premium_default=0x7f0805dd;
        public static final int img_premium_default_new=0x7f0805de;
        public static final int img_premium_discount=0x7f0805df;
        public static final int img_premium_face=0x7f0805e0;
        public static final int img_premium_face_yeahh=0x7f0805e1;
        public static final int img_premium_membership=0x7f0805e2;
        public static final int img_premium_sale=0x7f0805e3;
        public static final int img_premium_upgrade=0x7f0805e4;
        public static final int img_premium_upgrade_dialog=0x7f0805e5;
        public static final int img_remote_fire_tv=0x7f0805e6;
        public static final int img_remote_netflix=0x7f0805e7;
        public static final int img_remote_sony=0x7f0805e8;
        public static final int img_remote_sony1=0x7f0805e9;
        public static final int img_remote_spotify=0x7f0805ea;
        public static final int img_remote_youtube=0x7f0805eb;
        public static final int img_reward=0x7f0805ec;
        public static final int img_roku_button_media=0x7f0805ed;
        public static final int img_roku_button_media_circle=0x7f0805ee;
        public static final int img_roku_button_media_high=0x7f0805ef;
        public static final int img_roku_button_number=0x7f0805f0;
        public static final int img_roku_tab=0x7f0805f1;
        public static final int img_roku_tab_background=0x7f0805f2;
        public static final int img_roku_tab_selected=0x7f0805f3;
        public static final int img_roku_touch_pad=0x7f0805f4;
        public static final int img_samsung_tab_selected=0x7f0805f5;
        public static final int img_samsung_tv_tab=0x7f0805f6;
        public static final int img_select_check_uncheck=0x7f0805f7;
        public static final int img_single_roku_button_background=0x7f0805f8;
        public static final int img_sling_rk=0x7f0805f9;
        public static final int img_spooky_offer=0x7f0805fa;
        public static final int img_support_device=0x7f0805fb;
        public static final int img_tcl_tab_selected=0x7f0805fc;
        public static final int img_tcl_tv_tab=0x7f0805fd;
        public static final int img_text_hlw=0x7f0805fe;
        public static final int img_text_or=0x7f0805ff;
        public static final int img_text_treat=0x7f080600;
        public static final int img_thankyou=0x7f080601;
        public static final int img_touchpad=0x7f080602;
        public static final int img_touchpad_ss=0x7f080603;
        public static final int img_trick_hlw=0x7f080604;
        public static final int img_turn_on_intro=0x7f080605;
        public static final int img_turn_on_tv=0x7f080606;
        public static final int img_txt_discount_hlw=0x7f080607;
        public static final int img_update_app=0x7f080608;
        public static final int img_view_load=0x7f080609;
        public static final int img_welcome_intro=0x7f08060a;
        public static final int img_welcome_new=0x7f08060b;
        public static final int img_yt_resource=0x7f08060c;
        public static final int imv_allow=0x7f08060d;
        public static final int imv_disconnect_rk=0x7f08060e;
        public static final int imv_feedback_rk=0x7f08060f;
        public static final int imv_music_brower=0x7f080610;
        public static final int imv_no_file=0x7f080611;
        public static final int imv_photo_browser=0x7f080612;
        public static final int imv_prv_listener=0x7f080613;
        public static final int imv_remove_ads=0x7f080614;
        public static final int imv_tks_ads=0x7f080615;
        public static final int imv_video_browser=0x7f080616;
        public static final int indicator_default=0x7f080618;
        public static final int indicator_default2=0x7f080619;
        public static final int indicator_default_pre=0x7f08061a;
        public static final int indicator_selected=0x7f08061b;
        public static final int indicator_selected_pre=0x7f08061c;
        public static final int indicator_selector=0x7f08061d;
        public static final int indicator_selector_pre=0x7f08061e;
        public static final int internet=0x7f08061f;
        public static final int internetspeedtest=0x7f080620;
        public static final int irondragontv=0x7f080621;
        public static final int item_btn_small_type0=0x7f080622;
        public static final int item_button=0x7f080623;
        public static final int item_cast_main=0x7f080624;
        public static final int item_device_bg=0x7f080625;
        public static final int item_disney=0x7f080626;
        public static final int item_hulu=0x7f080627;
        public static final int item_long_cast_main=0x7f080628;
        public static final int item_menu=0x7f080629;
        public static final int item_netflix=0x7f08062a;
        public static final int item_question=0x7f08062b;
        public static final int item_radio=0x7f08062c;
        public static final int item_radio_rk=0x7f08062d;
        public static final int item_refresh=0x7f08062e;
        public static final int item_remote_home=0x7f08062f;
        public static final int item_rm=0x7f080630;
        public static final int item_rm_off=0x7f080631;
        public static final int item_rm_on=0x7f080632;
        public static final int item_select_remote=0x7f080633;
        public static final int item_sling=0x7f080634;
        public static final int item_tab_remote=0x7f080635;
        public static final int item_type1_home=0x7f080636;
        public static final int item_type1_next=0x7f080637;
        public static final int item_type2_home=0x7f080638;
        public static final int item_type2_next=0x7f080639;
        public static final int item_type2_pause=0x7f08063a;
        public static final int item_type3_button=0x7f08063b;
        public static final int item_vip=0x7f08063c;
        public static final int item_youtube_bg=0x7f08063d;
        public static final int iv_power_sony_off=0x7f08063e;
        public static final int iv_power_sony_on=0x7f08063f;
        public static final int jiocinema=0x7f080640;
        public static final int lionsgate=0x7f080641;
        public static final int loading_page_progress_status=0x7f080642;
        public static final int mxplayer=0x7f0806a8;
        public static final int nba=0x7f0806aa;
        public static final int netflix=0x7f0806ab;
        public static final int pacman=0x7f0806bb;
        public static final int peacock=0x7f0806bc;
        public static final int philo=0x7f0806bd;
        public static final int plex=0x7f0806be;
        public static final int plutotv=0x7f0806bf;
        public static final int primevideo=0x7f0806c0;
        public static final int radius_bg_hty=0x7f0806ea;
        public static final int radius_button_6sdp=0x7f0806eb;
        public static final int radius_button_color_main=0x7f0806ec;
        public static final int radius_button_color_main_2=0x7f0806ed;
        public static final int radius_button_d7=0x7f0806ee;
        public static final int radius_button_start=0x7f0806ef;
        public static final int radius_button_stroke=0x7f0806f0;
        public static final int radius_button_white=0x7f0806f1;
        public static final int radius_connect_act=0x7f0806f2;
        public static final int redbull=0x7f0806f3;
        public static final int ripple_effect_bg=0x7f0806f4;
        public static final int ripple_effect_color_main=0x7f0806f5;
        public static final int ripple_effect_exit=0x7f0806f6;
        public static final int ripple_effect_transpant=0x7f0806f7;
        public static final int ripple_effect_white=0x7f0806f8;
        public static final int ripple_radius_btn=0x7f0806f9;
        public static final int ripple_radius_btn_neutral_2=0x7f0806fa;
        public static final int scroller_thumb=0x7f0806fb;
        public static final int search_state=0x7f0806fc;
        public static final int seek_bar=0x7f0806fd;
        public static final int selected_bg_premium=0x7f0806fe;
        public static final int selected_premium=0x7f0806ff;
        public static final int selector_checkbox=0x7f080700;
        public static final int shape_indicator_rectangle_gain=0x7f080701;
        public static final int shape_indicator_rectangle_miss=0x7f080702;
        public static final int sling_tv=0x7f080703;
        public static final int smart_thing=0x7f080704;
        public static final int snow_flower=0x7f080705;
        public static final int sonyliv=0x7f080706;
        public static final int spotify=0x7f080707;
        public static final int starz=0x7f08070a;
        public static final int svg_indicator_icon_gain=0x7f08070b;
        public static final int svg_indicator_icon_miss=0x7f08070c;
        public static final int switch_thumb=0x7f08070d;
        public static final int switch_track=0x7f08070e;
        public static final int switch_track_selector=0x7f08070f;
        public static final int tab_remote_key=0x7f080710;
        public static final int tab_remote_number=0x7f080711;
        public static final int tab_remote_touch=0x7f080712;
        public static final int theme_0=0x7f080714;
        public static final int theme_1=0x7f080715;
        public static final int theme_2=0x7f080716;
        public static final int theme_3=0x7f080717;
    }
    public static final class id {
        public static final int btnUpdate=0x7f0a015b;
        public static final int edtPinCode=0x7f0a015c;
        public static final int cardView2=0x7f0a0150;
        public static final int clTitle=0x7f0a0151;
        public static final int ct1=0x7f0a0152;
        public static final int ctPremiumV2ActContinue=0x7f0a0153;
        public static final int guideline13=0x7f0a0154;
        public static final int guideline14=0x7f0a0155;
        public static final int guideline15=0x7f0a0156;
        public static final int guideline16=0x7f0a0157;
        public static final int guideline17=0x7f0a0158;
        public static final int imgClose=0x7f0a0159;
        public static final int imv1=0x7f0a015a;
        public static final int ctRokuHome=0x7f0a026b;
        public static final int actCastWebClose=0x7f0a0001;
        public static final int actCastWebWebView=0x7f0a0002;
        public static final int actIapIntro_video=0x7f0a0003;
        public static final int actImageOnline_banner=0x7f0a0004;
        public static final int actImageOnline_header=0x7f0a0005;
        public static final int actIntroLat=0x7f0a0006;
        public static final int actMediaListHeader=0x7f0a0007;
        public static final int actMediaListProgress=0x7f0a0008;
        public static final int actMediaListRcv=0x7f0a0009;
        public static final int actMediaListTool=0x7f0a000a;
        public static final int actPremiumCtVideo=0x7f0a000b;
        public static final int actPremiumExpired_tvOffer=0x7f0a000c;
        public static final int actPremiumImv=0x7f0a000d;
        public static final int actPremiumImvDefault1=0x7f0a000e;
        public static final int actPremiumImvDefault2=0x7f0a000f;
        public static final int actPremiumLatScroll=0x7f0a0010;
        public static final int actPremiumSaleLatScroll=0x7f0a0011;
        public static final int actPremiumSaleScroll=0x7f0a0012;
        public static final int actPremiumSaleTvTimer=0x7f0a0013;
        public static final int actPremiumSale_tvPay=0x7f0a0014;
        public static final int actPremiumScroll=0x7f0a0015;
        public static final int actPremiumUpgradeLLContent=0x7f0a0016;
        public static final int actPremiumUpgradeTvYear=0x7f0a0017;
        public static final int actSMImvBack=0x7f0a0018;
        public static final int actSMTvTitle=0x7f0a0019;
        public static final int actWebCastEdtSearch=0x7f0a001a;
        public static final int actWebCastImvBack=0x7f0a001b;
        public static final int actWebCastImvCancel=0x7f0a001c;
        public static final int actWebCastImvConnect=0x7f0a001d;
        public static final int actWebCastImvList=0x7f0a001e;
        public static final int actWebCastImvNext=0x7f0a001f;
        public static final int actWebCastImvSearch=0x7f0a0020;
        public static final int actWebCastLlBack=0x7f0a0021;
        public static final int actWebCastLlHome=0x7f0a0022;
        public static final int actWebCastLlList=0x7f0a0023;
        public static final int actWebCastLlNext=0x7f0a0024;
        public static final int actWebCastLlReload=0x7f0a0025;
        public static final int actWebCastRcvWeb=0x7f0a0026;
        public static final int actWebCastRlHistory=0x7f0a0027;
        public static final int actWebCastTvHistory=0x7f0a065e;
        public static final int action_Downloads=0x7f0a0028;
        public static final int action_help=0x7f0a0029;
        public static final int action_nonworking=0x7f0a002a;
        public static final int action_other_apps=0x7f0a002b;
        public static final int action_pp=0x7f0a002c;
        public static final int action_share_app=0x7f0a002d;
        public static final int activityIntro_indicator=0x7f0a002e;
        public static final int adsView=0x7f0a002f;
        public static final int backgroundView=0x7f0a0030;
        public static final int blurView=0x7f0a0031;
        public static final int btnAction=0x7f0a0032;
        public static final int btnCancel=0x7f0a0033;
        public static final int btnClose=0x7f0a0034;
        public static final int btnConfirm=0x7f0a0035;
        public static final int btnConnect=0x7f0a0036;
        public static final int btnConnectWifi=0x7f0a0037;
        public static final int btnDisconnect=0x7f0a0038;
        public static final int btnDownload=0x7f0a0039;
        public static final int btnGotIt=0x7f0a003a;
        public static final int btnGotoPremium=0x7f0a003b;
        public static final int btnIr=0x7f0a003c;
        public static final int btnNext=0x7f0a003d;
        public static final int btnNextContainer=0x7f0a003e;
        public static final int btnOk=0x7f0a003f;
        public static final int btnPreview=0x7f0a0040;
        public static final int btnRate=0x7f0a0041;
        public static final int btnSubmit=0x7f0a0042;
        public static final int btnTryNow=0x7f0a0043;
        public static final int btn_back=0x7f0a0044;
        public static final int btn_chdown=0x7f0a0045;
        public static final int btn_chup=0x7f0a0046;
        public static final int btn_down=0x7f0a0047;
        public static final int btn_exit=0x7f0a0048;
        public static final int btn_guide=0x7f0a0049;
        public static final int btn_hdmi=0x7f0a004a;
        public static final int btn_home=0x7f0a004b;
        public static final int btn_info=0x7f0a004c;
        public static final int btn_left=0x7f0a004d;
        public static final int btn_menu=0x7f0a004e;
        public static final int btn_mute=0x7f0a004f;
        public static final int btn_ok=0x7f0a0050;
        public static final int btn_onoff=0x7f0a0051;
        public static final int btn_right=0x7f0a0052;
        public static final int btn_source=0x7f0a0053;
        public static final int btn_startCast=0x7f0a0054;
        public static final int btn_tools=0x7f0a0055;
        public static final int btn_up=0x7f0a0056;
        public static final int btn_voldown=0x7f0a0057;
        public static final int btn_volup=0x7f0a0058;
        public static final int buffering_textview=0x7f0a0059;
        public static final int cardView=0x7f0a005a;
        public static final int cdFreeTrial=0x7f0a005b;
        public static final int channels=0x7f0a005c;
        public static final int clAndroidTvMediaTabLeft=0x7f0a005d;
        public static final int clAndroidTvMediaTabRight=0x7f0a005e;
        public static final int clButton=0x7f0a005f;
        public static final int clContainer=0x7f0a0060;
        public static final int clContainerRate=0x7f0a0061;
        public static final int clContent=0x7f0a0062;
        public static final int clContentTop=0x7f0a0063;
        public static final int clDialKeyboard=0x7f0a0064;
        public static final int clDirectMirror=0x7f0a0065;
        public static final int clFeatures=0x7f0a0066;
        public static final int clGuideConnect=0x7f0a0067;
        public static final int clLgMediaTabLeft=0x7f0a0068;
        public static final int clLgMediaTabRight=0x7f0a006a;
        public static final int clMediaControl=0x7f0a006c;
        public static final int clMediaTabLeft=0x7f0a006e;
        public static final int clMediaTabRight=0x7f0a006f;
        public static final int clMirrorWebBrowser=0x7f0a0070;
        public static final int clNoDevice=0x7f0a0071;
        public static final int clNumber=0x7f0a0072;
        public static final int clNumberLG=0x7f0a0073;
        public static final int clNumberSamsung=0x7f0a0074;
        public static final int clPremiumOptions=0x7f0a0075;
        public static final int clPrice3Day=0x7f0a0076;
        public static final int clPriceLifeTime=0x7f0a0079;
        public static final int clPriceMonthly=0x7f0a007a;
        public static final int clProgress=0x7f0a007b;
        public static final int clRokuTab=0x7f0a007c;
        public static final int clSamsungMediaTabLeft=0x7f0a0081;
        public static final int clSamsungMediaTabRight=0x7f0a0082;
        public static final int clSmartTv=0x7f0a0083;
        public static final int clStep=0x7f0a0084;
        public static final int clTab=0x7f0a0085;
        public static final int clTouchpad=0x7f0a0086;
        public static final int clTouchpadLG=0x7f0a0087;
        public static final int clTouchpadSamsung=0x7f0a0088;
        public static final int clWeekly=0x7f0a0089;
        public static final int clYearly=0x7f0a008a;
        public static final int constraint=0x7f0a008c;
        public static final int constraintLayout10=0x7f0a008d;
        public static final int constraintLayout7=0x7f0a008e;
        public static final int constraintLayout8=0x7f0a008f;
        public static final int constraintLayout9=0x7f0a0090;
        public static final int ctBackLG=0x7f0a0091;
        public static final int ctCastPhotoControl=0x7f0a0092;
        public static final int ctCastPhotoControlCenter=0x7f0a0093;
        public static final int ctCastVideoVolumeDown=0x7f0a0094;
        public static final int ctCastVideoVolumeMute=0x7f0a0095;
        public static final int ctCastVideoVolumeUp=0x7f0a0096;
        public static final int ctContainerPackagee=0x7f0a0097;
        public static final int ctControlMedia=0x7f0a0098;
        public static final int ctControlMedia2=0x7f0a009a;
        public static final int ctControlMedia3=0x7f0a009b;
        public static final int ctControlTouchD=0x7f0a009c;
        public static final int ctExitLG=0x7f0a009e;
        public static final int ctGuide=0x7f0a009f;
        public static final int ctHeader=0x7f0a00a0;
        public static final int ctLayoutAudio=0x7f0a00a1;
        public static final int ctLayoutDisplay=0x7f0a00a2;
        public static final int ctLayoutPhoto=0x7f0a00a3;
        public static final int ctLayoutVideo=0x7f0a00a4;
        public static final int ctLayoutVideoAudio=0x7f0a00a5;
        public static final int ctLgHeader=0x7f0a00a6;
        public static final int ctNumberAndroidTv=0x7f0a00a7;
        public static final int ctNumberSony=0x7f0a00a8;
        public static final int ctPolicyAct=0x7f0a00a9;
        public static final int ctPowerLG=0x7f0a00aa;
        public static final int ctPowerSony=0x7f0a00ab;
        public static final int ctPremiumStartPay=0x7f0a00b1;
        public static final int ctPremiumV2ActMonth=0x7f0a00b2;
        public static final int ctPremiumV2ActOnetime=0x7f0a00b3;
        public static final int ctPremiumV2ActWeek=0x7f0a00b4;
        public static final int ctPremiumV2ActWeekT3=0x7f0a00b5;
        public static final int ctRemote=0x7f0a00b6;
        public static final int ctRemoteAndroidTv=0x7f0a00b7;
        public static final int ctRemoteLG=0x7f0a00b8;
        public static final int ctRemoteSamsung=0x7f0a00b9;
        public static final int ctRemoteSony=0x7f0a00ba;
        public static final int ctRokuBack=0x7f0a00bc;
        public static final int ctRokuForward=0x7f0a00bd;
        public static final int ctRokuHeader=0x7f0a00be;
        public static final int ctRokuInfo=0x7f0a00bf;
        public static final int ctRokuKeyBoard=0x7f0a00c0;
        public static final int ctRokuMute=0x7f0a00c1;
        public static final int ctRokuPause=0x7f0a00c2;
        public static final int ctRokuPower=0x7f0a00c3;
        public static final int ctRokuPre=0x7f0a00c4;
        public static final int ctRokuRemote=0x7f0a00c5;
        public static final int ctRokuReplay=0x7f0a00c6;
        public static final int ctRokuSearch=0x7f0a00c7;
        public static final int ctRokuTouchpad=0x7f0a00c8;
        public static final int ctRokuVoice=0x7f0a00c9;
        public static final int ctRokuVolumeDown=0x7f0a00ca;
        public static final int ctRokuVolumeUp=0x7f0a00cb;
        public static final int ctSamsungHeader=0x7f0a00cc;
        public static final int ctTab=0x7f0a00cd;
        public static final int ctTouchpadAndroidTv=0x7f0a00ce;
        public static final int ctTouchpadSony=0x7f0a00cf;
        public static final int ct_sony=0x7f0a00d0;
        public static final int custom_app_icon=0x7f0a01d6;
        public static final int custom_body=0x7f0a01db;
        public static final int custom_call_to_action=0x7f0a01df;
        public static final int custom_containerAds=0x7f0a01e5;
        public static final int custom_headline=0x7f0a01e9;
        public static final int custom_media=0x7f0a01ed;
        public static final int cvContinue=0x7f0a00d7;
        public static final int cvWeekly=0x7f0a00d8;
        public static final int cvWeeklyTier1=0x7f0a00d9;
        public static final int cvWeeklyTier3=0x7f0a00da;
        public static final int cv_sony=0x7f0a00db;
        public static final int desPrice3Day=0x7f0a00dc;
        public static final int desPriceLifeTime=0x7f0a00dd;
        public static final int desPriceMonthly=0x7f0a00de;
        public static final int dialogQuestionForm_select=0x7f0a00df;
        public static final int dismissView=0x7f0a00e0;
        public static final int dlGuideVolumeTvDone=0x7f0a00e1;
        public static final int dlGuideVolume_imv=0x7f0a00e2;
        public static final int dlgFeedback_use=0x7f0a00e3;
        public static final int downloadsCompletedList=0x7f0a00e4;
        public static final int edtImageOnlineActSearch=0x7f0a00e5;
        public static final int edt_input=0x7f0a00e6;
        public static final int edt_pinCodeInput=0x7f0a00e7;
        public static final int emptyData=0x7f0a00e8;
        public static final int expandable=0x7f0a00e9;
        public static final int flRokuTouchpad=0x7f0a00ea;
        public static final int flTouchpadAndroidTv=0x7f0a00eb;
        public static final int fmCastLlAudio=0x7f0a00ec;
        public static final int fmCastLlAudioImageOnline=0x7f0a00ed;
        public static final int fmCastLlBrowser=0x7f0a00ee;
        public static final int fmCastLlCastContainer=0x7f0a00ef;
        public static final int fmCastLlPhoto=0x7f0a00f0;
        public static final int fmCastLlSM=0x7f0a00f1;
        public static final int fmCastLlVideo=0x7f0a00f2;
        public static final int fmCastLlVimeo=0x7f0a00f3;
        public static final int fmCastLlWebContainer=0x7f0a00f4;
        public static final int fmCastLlYoutube=0x7f0a00f5;
        public static final int frl_native=0x7f0a00f6;
        public static final int glBottom=0x7f0a00f7;
        public static final int groupDeviceList=0x7f0a00f8;
        public static final int groupFloating=0x7f0a00f9;
        public static final int guideline=0x7f0a00fa;
        public static final int guideline1=0x7f0a00fb;
        public static final int guideline18=0x7f0a00fc;
        public static final int guideline2=0x7f0a00fd;
        public static final int guideline21=0x7f0a00fe;
        public static final int guideline3=0x7f0a00ff;
        public static final int guideline4=0x7f0a0100;
        public static final int guideline5=0x7f0a0101;
        public static final int guideline6=0x7f0a0102;
        public static final int guidelineTop272=0x7f0a0103;
        public static final int guidelineYearlyBestOffer80=0x7f0a0104;
        public static final int guideline_bottom=0x7f0a0105;
        public static final int guideline_lg16=0x7f0a0106;
        public static final int guideline_lg17=0x7f0a0107;
        public static final int guideline_lg19=0x7f0a0108;
        public static final int guideline_lg20=0x7f0a0109;
        public static final int guideline_ss16=0x7f0a010a;
        public static final int guideline_ss17=0x7f0a010b;
        public static final int guideline_ss19=0x7f0a010c;
        public static final int guideline_ss20=0x7f0a010d;
        public static final int guideline_top=0x7f0a010e;
        public static final int header=0x7f0a010f;
        public static final int homeClickArea=0x7f0a0110;
        public static final int homeFm_btnTopPremium=0x7f0a0111;
        public static final int icClose=0x7f0a0112;
        public static final int icEnd=0x7f0a0113;
        public static final int icFloating=0x7f0a0114;
        public static final int icon_color=0x7f0a0115;
        public static final int icon_layout=0x7f0a0116;
        public static final int image=0x7f0a0117;
        public static final int imageSearch=0x7f0a0118;
        public static final int imageView=0x7f0a0119;
        public static final int imageView2=0x7f0a011a;
        public static final int image_circle=0x7f0a011b;
        public static final int image_circle_bg=0x7f0a011c;
        public static final int imgAward=0x7f0a011d;
        public static final int imgBackground=0x7f0a011e;
        public static final int imgBanner=0x7f0a011f;
        public static final int imgCheck3Day=0x7f0a0120;
        public static final int imgCheckLifeTime=0x7f0a0121;
        public static final int imgCheckMonthly=0x7f0a0122;
        public static final int imgGradient=0x7f0a0123;
        public static final int imgRemote=0x7f0a0124;
        public static final int img_ads=0x7f0a0125;
        public static final int img_device=0x7f0a0126;
        public static final int img_no=0x7f0a0127;
        public static final int img_video_offline=0x7f0a0128;
        public static final int img_yes=0x7f0a0129;
        public static final int imv=0x7f0a012a;
        public static final int imvAddChannel=0x7f0a012b;
        public static final int imvArrow=0x7f0a012c;
        public static final int imvAudio=0x7f0a012d;
        public static final int imvBack=0x7f0a012e;
        public static final int imvBackSlide=0x7f0a012f;
        public static final int imvBackground=0x7f0a0130;
        public static final int imvBanner=0x7f0a0131;
        public static final int imvBrowser=0x7f0a0132;
        public static final int imvCast=0x7f0a0133;
        public static final int imvCastAudioImg=0x7f0a0134;
        public static final int imvCastPhotoList=0x7f0a0135;
        public static final int imvCastPhotoNext=0x7f0a0136;
        public static final int imvCastPhotoPause=0x7f0a0137;
        public static final int imvCastPhotoPre=0x7f0a0138;
        public static final int imvCastPhotoRotate=0x7f0a0139;
        public static final int imvCastVideoForward=0x7f0a013b;
        public static final int imvCastVideoImg=0x7f0a013c;
        public static final int imvCastVideoNext=0x7f0a013d;
        public static final int imvCastVideoPause=0x7f0a013e;
        public static final int imvCastVideoPlay=0x7f0a013f;
        public static final int imvCastVideoPre=0x7f0a0140;
        public static final int imvCastVideoQuicklyList=0x7f0a0141;
        public static final int imvCastVideoRewind=0x7f0a0142;
        public static final int imvCastVideoStop=0x7f0a0143;
        public static final int imvCastYoutubeOff=0x7f0a0144;
        public static final int imvCastYoutubeOn=0x7f0a0145;
        public static final int imvChannel=0x7f0a0146;
        public static final int imvClose=0x7f0a0147;
        public static final int imvConnect=0x7f0a0148;
        public static final int imvFavorite=0x7f0a0149;
        public static final int imvHTY=0x7f0a014a;
        public static final int imvIconCenter=0x7f0a014b;
        public static final int imvLoading=0x7f0a014c;
        public static final int imvMenu=0x7f0a014d;
        public static final int imvNetflix=0x7f0a014e;
        public static final int imvNextSlide=0x7f0a014f;
                public static final int imvNoAudio=0x7f0a031d;
        public static final int imvNoFile=0x7f0a031e;
        public static final int imvOke=0x7f0a031f;
        public static final int imvOption=0x7f0a0320;
        public static final int imvPhoto=0x7f0a0321;
        public static final int imvPower=0x7f0a0322;
        public static final int imvPremium=0x7f0a0323;
        public static final int imvPremiumV2ActExit=0x7f0a0324;
        public static final int imvRefresh=0x7f0a0325;
        public static final int imvRemote=0x7f0a0326;
        public static final int imvRemove=0x7f0a0327;
        public static final int imvSale=0x7f0a0328;
        public static final int imvSelectRemote=0x7f0a0329;
        public static final int imvSettings=0x7f0a032a;
        public static final int imvSlider=0x7f0a032b;
        public static final int imvSpotify=0x7f0a032c;
        public static final int imvStep=0x7f0a032d;
        public static final int imvThumb=0x7f0a032e;
        public static final int imvThumbnail=0x7f0a032f;
        public static final int imvVideo=0x7f0a0330;
        public static final int imvVideoDragItemPlaying=0x7f0a0331;
        public static final int imvVip=0x7f0a0332;
        public static final int imvVipPower=0x7f0a0333;
        public static final int imvVipTouchPad=0x7f0a0334;
        public static final int imvYoutube=0x7f0a0335;
        public static final int imv_bg=0x7f0a0336;
        public static final int imv_check=0x7f0a0337;
        public static final int imv_close=0x7f0a0338;
        public static final int imv_fireTVBack=0x7f0a0339;
        public static final int imv_fireTVHome=0x7f0a033a;
        public static final int imv_fireTVMenu=0x7f0a033b;
        public static final int imv_fireTVNext=0x7f0a033c;
        public static final int imv_fireTVPlay=0x7f0a033d;
        public static final int imv_fireTVPre=0x7f0a033e;
        public static final int imv_photo=0x7f0a033f;
        public static final int imv_photoAction=0x7f0a0340;
        public static final int imv_thumb=0x7f0a0341;
        public static final int imv_youtubeBack=0x7f0a0342;
        public static final int include=0x7f0a0343;
        public static final int include2=0x7f0a0344;
        public static final int include3=0x7f0a0345;
        public static final int include6=0x7f0a0346;
        public static final int indicatorView=0x7f0a0349;
        public static final int introActivity_tvSkip=0x7f0a0354;
        public static final int introActivity_vp=0x7f0a0355;
        public static final int introItem_image=0x7f0a0356;
        public static final int itAlbumPhotoName=0x7f0a035a;
        public static final int itAlbumPhoto_cv=0x7f0a035b;
        public static final int ivAndroidTvDialKeyBoard=0x7f0a035e;
        public static final int ivAndroidTvHome=0x7f0a035f;
        public static final int ivAndroidTvMenu=0x7f0a0360;
        public static final int ivAndroidTvMute=0x7f0a0361;
        public static final int ivAndroidTvNext=0x7f0a0362;
        public static final int ivAndroidTvPause=0x7f0a0363;
        public static final int ivAndroidTvPower=0x7f0a0364;
        public static final int ivAndroidTvPre=0x7f0a0365;
        public static final int ivAndroidTvRemote=0x7f0a0366;
        public static final int ivAndroidTvSearch=0x7f0a0367;
        public static final int ivAndroidTvTouchPad=0x7f0a0368;
        public static final int ivAndroidTvVoice=0x7f0a0369;
        public static final int ivAndroidTvVolumeDown=0x7f0a036a;
        public static final int ivAndroidTvVolumeUp=0x7f0a036b;
        public static final int ivAudio=0x7f0a036c;
        public static final int ivBackground=0x7f0a036d;
        public static final int ivBanner=0x7f0a036e;
        public static final int ivCastPhotoStop=0x7f0a036f;
        public static final int ivChDown=0x7f0a0370;
        public static final int ivChUp=0x7f0a0371;
        public static final int ivDevice=0x7f0a0372;
        public static final int ivDeviceSelected=0x7f0a0373;
        public static final int ivDialKeyBoard=0x7f0a0374;
        public static final int ivDirectMirror=0x7f0a0375;
        public static final int ivDots=0x7f0a0376;
        public static final int ivFeatureAdsFree=0x7f0a0377;
        public static final int ivFeatureMirroring=0x7f0a0378;
        public static final int ivFeatureRemote=0x7f0a0379;
        public static final int ivFeatureTouchpad=0x7f0a037a;
        public static final int ivFireTVKeyboard=0x7f0a037b;
        public static final int ivFireTVPower=0x7f0a037c;
        public static final int ivFireTVSearch=0x7f0a037d;
        public static final int ivHome=0x7f0a037e;
        public static final int ivIconApp=0x7f0a037f;
        public static final int ivKeyboard=0x7f0a0380;
        public static final int ivLgDialKeyBoard=0x7f0a0381;
        public static final int ivLgHome=0x7f0a0382;
        public static final int ivLgPower=0x7f0a0383;
        public static final int ivLgRemote=0x7f0a0384;
        public static final int ivLgTouchPad=0x7f0a0385;
        public static final int ivMicro=0x7f0a0386;
        public static final int ivMirrorWebBrowser=0x7f0a0387;
        public static final int ivMute=0x7f0a0388;
        public static final int ivNoDeviceFound=0x7f0a0389;
        public static final int ivOption=0x7f0a038a;
        public static final int ivPlay=0x7f0a038b;
        public static final int ivPower=0x7f0a038c;
        public static final int ivRateNum=0x7f0a038d;
        public static final int ivRemote=0x7f0a038e;
        public static final int ivRemoteEnter=0x7f0a038f;
        public static final int ivRemoteLgKeyboard=0x7f0a0390;
        public static final int ivRemoteLgList=0x7f0a0391;
        public static final int ivRemoteLgVoice=0x7f0a0392;
        public static final int ivRemoteMenu=0x7f0a0393;
        public static final int ivRemoteMute=0x7f0a0394;
        public static final int ivRemoteSamsungKeyboard=0x7f0a0395;
        public static final int ivRemoteSamsungList=0x7f0a0396;
        public static final int ivRemoteSamsungVoice=0x7f0a0397;
        public static final int ivRokuBack=0x7f0a0398;
        public static final int ivRokuDialKeyBoard=0x7f0a0399;
        public static final int ivRokuForward=0x7f0a039a;
        public static final int ivRokuHeadPhone=0x7f0a039b;
        public static final int ivRokuHome=0x7f0a039c;
        public static final int ivRokuInfo=0x7f0a039d;
        public static final int ivRokuKeyBoard=0x7f0a039e;
        public static final int ivRokuKeyboardExit=0x7f0a039f;
        public static final int ivRokuKeyboardNum0=0x7f0a03a0;
        public static final int ivRokuKeyboardNum1=0x7f0a03a1;
        public static final int ivRokuKeyboardNum2=0x7f0a03a2;
        public static final int ivRokuKeyboardNum3=0x7f0a03a3;
        public static final int ivRokuKeyboardNum4=0x7f0a03a4;
        public static final int ivRokuKeyboardNum5=0x7f0a03a5;
        public static final int ivRokuKeyboardNum6=0x7f0a03a6;
        public static final int ivRokuKeyboardNum7=0x7f0a03a7;
        public static final int ivRokuKeyboardNum8=0x7f0a03a8;
        public static final int ivRokuKeyboardNum9=0x7f0a03a9;
        public static final int ivRokuKeyboardNumRemote=0x7f0a03aa;
        public static final int ivRokuMute=0x7f0a03ab;
        public static final int ivRokuPause=0x7f0a03ac;
        public static final int ivRokuPower=0x7f0a03ad;
        public static final int ivRokuPre=0x7f0a03ae;
        public static final int ivRokuRemote=0x7f0a03af;
        public static final int ivRokuReplay=0x7f0a03b0;
        public static final int ivRokuTouchPad=0x7f0a03b1;
        public static final int ivRokuVoice=0x7f0a03b2;
        public static final int ivRokuVolumeDown=0x7f0a03b3;
        public static final int ivRokuVolumeUp=0x7f0a03b4;
        public static final int ivSamsungDialKeyBoard=0x7f0a03b5;
        public static final int ivSamsungHome=0x7f0a03b6;
        public static final int ivSamsungPower=0x7f0a03b7;
        public static final int ivSamsungRemote=0x7f0a03b8;
        public static final int ivSamsungTouchPad=0x7f0a03b9;
        public static final int ivSmartTv=0x7f0a03ba;
        public static final int ivTouchPad=0x7f0a03bb;
        public static final int ivVolumeDown=0x7f0a03bc;
        public static final int ivVolumeUp=0x7f0a03bd;
        public static final int iv_poster=0x7f0a03be;
        public static final int iv_toast_slow_connection=0x7f0a03bf;
        public static final int laWifiFinding=0x7f0a03c2;
        public static final int lav_gift_ads=0x7f0a03c4;
        public static final int lav_loading_gift=0x7f0a03c5;
        public static final int layoutNumber=0x7f0a03c7;
        public static final int left=0x7f0a03c8;
        public static final int line1=0x7f0a03d1;
        public static final int linear=0x7f0a03d3;
        public static final int linear1=0x7f0a03d4;
        public static final int linearLayout=0x7f0a03d5;
        public static final int linearLayout118=0x7f0a03d6;
        public static final int linearLayout12=0x7f0a03d7;
        public static final int linearLayout13=0x7f0a03d8;
        public static final int linearLayout139=0x7f0a03d9;
        public static final int linearLayout14=0x7f0a03da;
        public static final int linearLayout15=0x7f0a03db;
        public static final int linearLayout16=0x7f0a03dc;
        public static final int linearLayout17=0x7f0a03dd;
        public static final int linearLayout18=0x7f0a03de;
        public static final int linearLayout19=0x7f0a03df;
        public static final int linearLayout2=0x7f0a03e0;
        public static final int linearLayout20=0x7f0a03e1;
        public static final int linearLayout21=0x7f0a03e2;
        public static final int linearLayout22=0x7f0a03e3;
        public static final int linearLayout230=0x7f0a03e4;
        public static final int linearLayout24=0x7f0a03e5;
        public static final int linearLayout6=0x7f0a03e6;
        public static final int linearProgress=0x7f0a03e7;
        public static final int linear_button=0x7f0a03e8;
        public static final int linear_control=0x7f0a03e9;
        public static final int linear_time=0x7f0a03ea;
        public static final int linear_time_audio=0x7f0a03eb;
        public static final int linear_videoView=0x7f0a03ec;
        public static final int ll1=0x7f0a03f3;
        public static final int ll2=0x7f0a03f4;
        public static final int llApp=0x7f0a03f5;
        public static final int llAudioTimeContainer=0x7f0a03f6;
        public static final int llBack=0x7f0a03f7;
        public static final int llBlueLG=0x7f0a03f8;
        public static final int llBlueSamsung=0x7f0a03f9;
        public static final int llBottom=0x7f0a03fa;
        public static final int llBottomBar=0x7f0a03fb;
        public static final int llCast=0x7f0a03fc;
        public static final int llChannel=0x7f0a03fd;
        public static final int llChannelFrNotFound=0x7f0a03fe;
        public static final int llChannelRoku=0x7f0a03ff;
        public static final int llConnect=0x7f0a0400;
        public static final int llConnected=0x7f0a0401;
        public static final int llContainerPrice=0x7f0a0402;
        public static final int llContent=0x7f0a0403;
        public static final int llContentAdd=0x7f0a0404;
        public static final int llDeleteAll=0x7f0a0405;
        public static final int llDisney=0x7f0a0406;
        public static final int llDown=0x7f0a0407;
        public static final int llExit=0x7f0a0408;
        public static final int llFreeTrial=0x7f0a0409;
        public static final int llFunction=0x7f0a040a;
        public static final int llGreenLG=0x7f0a040b;
        public static final int llGreenSamsung=0x7f0a040c;
        public static final int llHeader=0x7f0a040d;
        public static final int llHulu=0x7f0a040e;
        public static final int llIPTV=0x7f0a040f;
        public static final int llIR=0x7f0a0410;
        public static final int llKeyBoard=0x7f0a0411;
        public static final int llKeyBoardNumber=0x7f0a0412;
        public static final int llLeft=0x7f0a0413;
        public static final int llLifeTime=0x7f0a0414;
        public static final int llLoading=0x7f0a0415;
        public static final int llMemberVip=0x7f0a0416;
        public static final int llMonthly=0x7f0a0417;
        public static final int llNetflix=0x7f0a0418;
        public static final int llNext=0x7f0a0419;
        public static final int llNoChannel=0x7f0a041a;
        public static final int llNoPay=0x7f0a041b;
        public static final int llNoWifi=0x7f0a041c;
        public static final int llNumber=0x7f0a041d;
        public static final int llOk=0x7f0a041e;
        public static final int llOr=0x7f0a041f;
        public static final int llPause=0x7f0a0420;
        public static final int llPlayList=0x7f0a0421;
        public static final int llPre=0x7f0a0422;
        public static final int llPremiumUpgrade=0x7f0a0423;
        public static final int llPrice=0x7f0a0424;
        public static final int llRedLG=0x7f0a0425;
        public static final int llRedSamsung=0x7f0a0426;
        public static final int llRemote=0x7f0a0427;
        public static final int llRemoteDown=0x7f0a0428;
        public static final int llRemoteLeft=0x7f0a0429;
        public static final int llRemoteOk=0x7f0a042a;
        public static final int llRemoteRight=0x7f0a042b;
        public static final int llRemoteUp=0x7f0a042c;
        public static final int llRight=0x7f0a042d;
        public static final int llRokuPower=0x7f0a042e;
        public static final int llRokuRemote=0x7f0a042f;
        public static final int llRokuTouchPad=0x7f0a0430;
        public static final int llScreenMirroring=0x7f0a0431;
        public static final int llSearch=0x7f0a0432;
        public static final int llSettingFAQ=0x7f0a0433;
        public static final int llSettingFeedback=0x7f0a0434;
        public static final int llSettingFindRemote=0x7f0a0435;
        public static final int llSettingFrPolicy=0x7f0a0436;
        public static final int llSettingFrRate=0x7f0a0437;
        public static final int llSettingHapticFeedBack=0x7f0a0438;
        public static final int llSettingLanguage=0x7f0a0439;
        public static final int llSettingLlRestore=0x7f0a043a;
        public static final int llSettingLlUpgrade=0x7f0a043b;
        public static final int llSettingShare=0x7f0a043c;
        public static final int llSettingVersion=0x7f0a043d;
        public static final int llSettings=0x7f0a043e;
        public static final int llSling=0x7f0a043f;
        public static final int llSource=0x7f0a0440;
        public static final int llTerm=0x7f0a0441;
        public static final int llThanksAds=0x7f0a0442;
        public static final int llTouchPad=0x7f0a0443;
        public static final int llUnlockPremium=0x7f0a0444;
        public static final int llUp=0x7f0a0445;
        public static final int llVoice=0x7f0a0446;
        public static final int llWatchAds=0x7f0a0447;
        public static final int llWeekly=0x7f0a0448;
        public static final int llWeeklyTier1=0x7f0a0449;
        public static final int llYellowLG=0x7f0a044a;
        public static final int llYellowSamsung=0x7f0a044b;
        public static final int ll_no=0x7f0a044c;
        public static final int ll_remoteSonyAudio=0x7f0a044d;
        public static final int ll_remoteSonyBlue=0x7f0a044e;
        public static final int ll_remoteSonyBlueHelp=0x7f0a044f;
        public static final int ll_remoteSonyBottom=0x7f0a0450;
        public static final int ll_remoteSonyCC=0x7f0a0451;
        public static final int ll_remoteSonyChannelDown=0x7f0a0452;
        public static final int ll_remoteSonyChannelUp=0x7f0a0453;
        public static final int ll_remoteSonyGreen=0x7f0a0454;
        public static final int ll_remoteSonyHome=0x7f0a0455;
        public static final int ll_remoteSonyLeft=0x7f0a0456;
        public static final int ll_remoteSonyMenu=0x7f0a0457;
        public static final int ll_remoteSonyMute=0x7f0a0458;
        public static final int ll_remoteSonyNext=0x7f0a0459;
        public static final int ll_remoteSonyOk=0x7f0a045a;
        public static final int ll_remoteSonyOptions=0x7f0a045b;
        public static final int ll_remoteSonyPlayPause=0x7f0a045c;
        public static final int ll_remoteSonyPre=0x7f0a045d;
        public static final int ll_remoteSonyRed=0x7f0a045e;
        public static final int ll_remoteSonyReturn=0x7f0a045f;
        public static final int ll_remoteSonyRight=0x7f0a0460;
        public static final int ll_remoteSonySource=0x7f0a0461;
        public static final int ll_remoteSonyStop=0x7f0a0462;
        public static final int ll_remoteSonyUp=0x7f0a0463;
        public static final int ll_remoteSonyVolumeDown=0x7f0a0464;
        public static final int ll_remoteSonyVolumeUp=0x7f0a0465;
        public static final int ll_remoteSonyYellow=0x7f0a0466;
        public static final int ll_remote_down_ss=0x7f0a0467;
        public static final int ll_remote_down_tcl=0x7f0a0468;
        public static final int ll_remote_left_ss=0x7f0a0469;
        public static final int ll_remote_left_tcl=0x7f0a046a;
        public static final int ll_remote_ok_ss=0x7f0a046b;
        public static final int ll_remote_ok_tcl=0x7f0a046c;
        public static final int ll_remote_right_ss=0x7f0a046d;
        public static final int ll_remote_right_tcl=0x7f0a046e;
        public static final int ll_remote_up_ss=0x7f0a046f;
        public static final int ll_remote_up_tcl=0x7f0a0470;
        public static final int ll_yes=0x7f0a0471;
        public static final int loading=0x7f0a0472;
        public static final int loadingPageProgress=0x7f0a0473;
        public static final int lottieAnimationView=0x7f0a0475;
        public static final int lottieConnected=0x7f0a0476;
        public static final int lottieLoading=0x7f0a0477;
        public static final int lottieSupport=0x7f0a0478;
        public static final int mainAdsNative=0x7f0a047b;
        public static final int main_ads_native=0x7f0a047c;
        public static final int mcvBg=0x7f0a0496;
        public static final int middle_view=0x7f0a04ab;
        public static final int myZoomageView=0x7f0a0509;
        public static final int myvideoview=0x7f0a050a;
        public static final int page=0x7f0a0545;
        public static final int pager=0x7f0a0546;
        public static final int pg_loading=0x7f0a0551;
        public static final int progress=0x7f0a0557;
        public static final int progressBar=0x7f0a0558;
        public static final int ratingBar=0x7f0a055d;
        public static final int rbAction1=0x7f0a055f;
        public static final int rbAction2=0x7f0a0560;
        public static final int rbAction3=0x7f0a0561;
        public static final int rbAction4=0x7f0a0562;
        public static final int rbAction5=0x7f0a0563;
        public static final int rbChecked=0x7f0a0564;
        public static final int rbNoOne=0x7f0a0565;
        public static final int rbNoThree=0x7f0a0566;
        public static final int rbNoTwo=0x7f0a0567;
        public static final int rbYesOne=0x7f0a0568;
        public static final int rbYesThree=0x7f0a0569;
        public static final int rbYesTwo=0x7f0a056a;
        public static final int rcvAlbum=0x7f0a056b;
        public static final int rcvHistory=0x7f0a056c;
        public static final int rcvList=0x7f0a056d;
        public static final int rcvListLanguage=0x7f0a056e;
        public static final int rcvOtherDevice=0x7f0a056f;
        public static final int rcvPhoto=0x7f0a0570;
        public static final int rcvPlaylist=0x7f0a0571;
        public static final int rcv_list_channel_lg=0x7f0a0572;
        public static final int rcv_list_device=0x7f0a0573;
        public static final int rcv_list_media=0x7f0a0574;
        public static final int rcv_quickly_list=0x7f0a0575;
        public static final int rec_tvs=0x7f0a0576;
        public static final int recyclerView=0x7f0a0578;
        public static final int rel_ads=0x7f0a0579;
        public static final int relativeLayout=0x7f0a057a;
        public static final int relativeLayout2=0x7f0a057b;
        public static final int relativeLayout3=0x7f0a057c;
        public static final int relativeLayout4=0x7f0a057d;
        public static final int relativeLayout5=0x7f0a057e;
        public static final int relativeLayout_lg2=0x7f0a057f;
        public static final int result_recycler_view=0x7f0a0582;
        public static final int rgNoPay=0x7f0a0586;
        public static final int rgOne=0x7f0a0587;
        public static final int rgThree=0x7f0a0588;
        public static final int rgTwo=0x7f0a0589;
        public static final int right=0x7f0a058a;
        public static final int rl1=0x7f0a058f;
        public static final int rlAudio=0x7f0a0590;
        public static final int rlBannerAds=0x7f0a0591;
        public static final int rlCastYoutube=0x7f0a0592;
        public static final int rlConnect=0x7f0a0593;
        public static final int rlConnected=0x7f0a0594;
        public static final int rlData=0x7f0a0595;
        public static final int rlFreeTrial=0x7f0a0596;
        public static final int rlHeader=0x7f0a0597;
        public static final int rlHeader1=0x7f0a0598;
        public static final int rlPhoto=0x7f0a0599;
        public static final int rlSettingFrWifi=0x7f0a059a;
        public static final int rlSettingSelectRemote=0x7f0a059b;
        public static final int rlVideo=0x7f0a059c;
        public static final int rlViewHeader=0x7f0a059d;
        public static final int rlWeekly=0x7f0a059e;
        public static final int rl_header=0x7f0a059f;
        public static final int rl_item=0x7f0a05a0;
        public static final int rl_youtubeBrowserHeader=0x7f0a05a1;
        public static final int rll_loading=0x7f0a05a2;
        public static final int rlt_delete=0x7f0a05a3;
        public static final int rlt_done=0x7f0a05a4;
        public static final int rlt_eight=0x7f0a05a5;
        public static final int rlt_five=0x7f0a05a6;
        public static final int rlt_four=0x7f0a05a7;
        public static final int rlt_loading=0x7f0a05a8;
        public static final int rlt_menu=0x7f0a05a9;
        public static final int rlt_native_ads=0x7f0a05aa;
        public static final int rlt_native_banner=0x7f0a05ab;
        public static final int rlt_nine=0x7f0a05ac;
        public static final int rlt_one=0x7f0a05ad;
        public static final int rlt_remote_ch_down=0x7f0a05ae;
        public static final int rlt_remote_ch_up=0x7f0a05af;
        public static final int rlt_remote_down=0x7f0a05b0;
        public static final int rlt_remote_home=0x7f0a05b1;
        public static final int rlt_remote_left=0x7f0a05b2;
        public static final int rlt_remote_ok=0x7f0a05b3;
        public static final int rlt_remote_right=0x7f0a05b4;
        public static final int rlt_remote_up=0x7f0a05b5;
        public static final int rlt_remote_volume_down=0x7f0a05b6;
        public static final int rlt_remote_volume_mute=0x7f0a05b7;
        public static final int rlt_remote_volume_up=0x7f0a05b8;
        public static final int rlt_reset=0x7f0a05b9;
        public static final int rlt_seven=0x7f0a05ba;
        public static final int rlt_six=0x7f0a05bb;
        public static final int rlt_three=0x7f0a05bc;
        public static final int rlt_two=0x7f0a05bd;
        public static final int rlt_zero=0x7f0a05be;
        public static final int rvAlbum=0x7f0a05c4;
        public static final int rvAudio=0x7f0a05c5;
        public static final int rvDetailPhotoAct=0x7f0a05c6;
        public static final int rvDevices=0x7f0a05c7;
        public static final int rvImageOnlineAct=0x7f0a05c8;
        public static final int sbCastAudioTime=0x7f0a05cc;
        public static final int sbCastVideoTime=0x7f0a05cd;
        public static final int scrollView2=0x7f0a05d4;
        public static final int scrollView3=0x7f0a05d5;
        public static final int search_view=0x7f0a05e0;
        public static final int shine=0x7f0a05f0;
        public static final int shineTier3=0x7f0a05f1;
        public static final int srbRateDl=0x7f0a060a;
        public static final int swiperefresh=0x7f0a0621;
        public static final int switchFreeTrial=0x7f0a0622;
        public static final int switchVibrate=0x7f0a0623;
        public static final int tabLayout=0x7f0a0624;
        public static final int tab_layout=0x7f0a0627;
        public static final int text=0x7f0a064c;
        public static final int text1=0x7f0a064d;
        public static final int text2=0x7f0a064e;
        public static final int text3=0x7f0a064f;
        public static final int textDescSwitcher=0x7f0a0651;
        public static final int textTitleSwitcher=0x7f0a0657;
        public static final int textView3=0x7f0a0659;
        public static final int textView4=0x7f0a065a;
        public static final int textView5=0x7f0a065b;
        public static final int textView6=0x7f0a065c;
        public static final int textView8=0x7f0a065d;

        private id() {}

        public static final int text_box = 2131363423;

        public static final int text_device_name = 2131363424;

        public static final int text_device_type = 2131363425;

        public static final int textview = 2131363436;

        public static final int title = 2131363438;

        public static final int titlePrice3Day = 2131363440;

        public static final int titlePriceLifeTime = 2131363441;

        public static final int titlePriceMonthly = 2131363442;

        public static final int toolbar = 2131363446;

        public static final int tv3DayFreeTrial = 2131363465;

        public static final int tv3dModel = 2131363466;

        public static final int tvActionAds = 2131363467;

        public static final int tvAddChannel = 2131363469;

        public static final int tvAiControlByVoice = 2131363470;

        public static final int tvAlbumPhotoName = 2131363471;

        public static final int tvAllSet = 2131363472;

        public static final int tvBack = 2131363473;

        public static final int tvCancel = 2131363474;

        public static final int tvCancelAnytime = 2131363475;

        public static final int tvCast = 2131363476;

        public static final int tvCastAudioMaxTime = 2131363477;

        public static final int tvCastAudioTime = 2131363478;

        public static final int tvCastBrowser = 2131363479;

        public static final int tvCastPhotoTime = 2131363480;

        public static final int tvCastPhotoTitle = 2131363481;

        public static final int tvCastVideoMaxTime = 2131363482;

        public static final int tvCastVideoTime = 2131363483;

        public static final int tvCastVideoTitle = 2131363484;

        public static final int tvChannel = 2131363485;

        public static final int tvChooseScreen = 2131363486;

        public static final int tvCloseDialog = 2131363487;

        public static final int tvContinue = 2131363488;

        public static final int tvDate = 2131363489;

        public static final int tvDes = 2131363491;

        public static final int tvDesFrame1 = 2131363492;

        public static final int tvDesFrame2 = 2131363493;

        public static final int tvDesFrame3 = 2131363494;

        public static final int tvDesIntro = 2131363495;

        public static final int tvDesUpgrade = 2131363496;

        public static final int tvDescLow = 2131363497;

        public static final int tvDescription = 2131363498;

        public static final int tvDeviceType = 2131363499;

        public static final int tvDirectMirrorDescription = 2131363500;

        public static final int tvDirectMirrorTitle = 2131363501;

        public static final int tvDot = 2131363502;

        public static final int tvEnterCode = 2131363503;

        public static final int tvExit = 2131363504;

        public static final int tvFeatureAdsFree = 2131363505;

        public static final int tvFeatureMirroring = 2131363506;

        public static final int tvFeatureRemote = 2131363507;

        public static final int tvFeatureTouchpad = 2131363508;

        public static final int tvFeedbackOk = 2131363509;

        public static final int tvFormat = 2131363510;

        public static final int tvFreeTrialLabel = 2131363511;

        public static final int tvFullRemoteControl = 2131363512;

        public static final int tvGuide = 2131363513;

        public static final int tvGuide1st = 2131363514;

        public static final int tvGuide2st = 2131363515;

        public static final int tvGuide3st = 2131363516;

        public static final int tvGuideTitle1st = 2131363517;

        public static final int tvGuideTitle2st = 2131363518;

        public static final int tvGuideTitle3st = 2131363519;

        public static final int tvHighQualityMediaCast = 2131363520;

        public static final int tvInfo = 2131363521;

        public static final int tvInputTitle = 2131363522;

        public static final int tvInstalled = 2131363523;

        public static final int tvLater = 2131363524;

        public static final int tvLifetime = 2131363525;

        public static final int tvLink = 2131363526;

        public static final int tvLoading = 2131363527;

        public static final int tvMediaCast = 2131363528;

        public static final int tvMenu = 2131363529;

        public static final int tvMirrorWebBrowserDescription = 2131363530;

        public static final int tvMirrorWebBrowserTitle = 2131363531;

        public static final int tvName = 2131363532;

        public static final int tvNameBrowser = 2131363533;

        public static final int tvNameDevice = 2131363534;

        public static final int tvNameSong = 2131363535;

        public static final int tvNameWifi = 2131363536;

        public static final int tvNext = 2131363537;

        public static final int tvNoThank = 2131363538;

        public static final int tvNumber = 2131363539;

        public static final int tvOtherDevice = 2131363540;

        public static final int tvPinCodeCancel = 2131363541;

        public static final int tvPinCodeOk = 2131363542;

        public static final int tvPolicyClose = 2131363543;

        public static final int tvPremiumUpgradeDes = 2131363544;

        public static final int tvPremiumV2ActDes1 = 2131363545;

        public static final int tvPremiumV2ActDes2 = 2131363546;

        public static final int tvPremiumV2ActPrivacy = 2131363547;

        public static final int tvPremiumV2ActTerms = 2131363548;

        public static final int tvPremiumV2ActYearDes = 2131363549;

        public static final int tvPrice = 2131363550;

        public static final int tvPriceAfterTrial = 2131363551;

        public static final int tvPriceHighSupperSale = 2131363552;

        public static final int tvPriceLifeTime = 2131363553;

        public static final int tvPriceLifetime = 2131363554;

        public static final int tvPriceLifetimeSale = 2131363555;

        public static final int tvPriceMonth = 2131363556;

        public static final int tvPriceMonthSale = 2131363557;

        public static final int tvPriceMonthly = 2131363558;

        public static final int tvPriceSale = 2131363559;

        public static final int tvPriceSaleLifeTime = 2131363560;

        public static final int tvPriceSaleMonthly = 2131363561;

        public static final int tvPriceSupperSale = 2131363562;

        public static final int tvPriceWeek = 2131363563;

        public static final int tvPriceWeeklyTier3 = 2131363564;

        public static final int tvPriceWeeklyTier3Sale = 2131363565;

        public static final int tvProgress = 2131363566;

        public static final int tvQuality = 2131363567;

        public static final int tvQuicklyListSize = 2131363568;

        public static final int tvRateDescription = 2131363569;

        public static final int tvRateTitle = 2131363570;

        public static final int tvRemote = 2131363571;

        public static final int tvRemoteAds = 2131363572;

        public static final int tvRestore = 2131363573;

        public static final int tvReturn = 2131363574;

        public static final int tvRokuDevice = 2131363575;

        public static final int tvScreenMirroring = 2131363576;

        public static final int tvSelect = 2131363577;

        public static final int tvSelectTheConnection = 2131363578;

        public static final int tvSettingFrLanguage = 2131363579;

        public static final int tvSettingFrWifi = 2131363580;

        public static final int tvSettings = 2131363581;

        public static final int tvSizeAudio = 2131363582;

        public static final int tvSizePhoto = 2131363583;

        public static final int tvSizeVideo = 2131363584;

        public static final int tvSmartTvDescription = 2131363585;

        public static final int tvSmartTvTitle = 2131363586;

        public static final int tvSource = 2131363587;

        public static final int tvStatus = 2131363588;

        public static final int tvStatusConnect = 2131363589;

        public static final int tvStepDesc1 = 2131363590;

        public static final int tvStepDesc2 = 2131363591;

        public static final int tvStepDesc3 = 2131363592;

        public static final int tvStepTitle1 = 2131363593;

        public static final int tvStepTitle2 = 2131363594;

        public static final int tvStepTitle3 = 2131363595;

        public static final int tvTapHome = 2131363596;

        public static final int tvTerm = 2131363597;

        public static final int tvTextMonthly = 2131363598;

        public static final int tvTextWeeklyTier3 = 2131363599;

        public static final int tvTime = 2131363600;

        public static final int tvTitle = 2131363601;

        public static final int tvTitleHigh = 2131363602;

        public static final int tvTitleIntro = 2131363603;

        public static final int tvTitleIr = 2131363604;

        public static final int tvTitleLifetime = 2131363605;

        public static final int tvTitleLow = 2131363606;

        public static final int tvTitleMonthly = 2131363607;

        public static final int tvTitleReward = 2131363608;

        public static final int tvTitleTab = 2131363609;

        public static final int tvTitleTvCast = 2131363610;

        public static final int tvTools = 2131363611;

        public static final int tvTutorial = 2131363612;

        public static final int tvUnlimitedScreenMirroring = 2131363613;

        public static final int tvUpgrade = 2131363614;

        public static final int tvVideoDragItemName = 2131363615;

        public static final int tvVideoDragItemTime = 2131363616;

        public static final int tvViewAllPlans = 2131363617;

        public static final int tvWeeklyFreeTrial = 2131363618;

        public static final int tvWeeklyLabel = 2131363619;

        public static final int tvWeeklyPrice = 2131363620;

        public static final int tvWeeklySub = 2131363621;

        public static final int tvYearlyBestOffer = 2131363622;

        public static final int tvYearlyLabel = 2131363623;

        public static final int tvYearlyPerWeek = 2131363624;

        public static final int tvYearlyPerYear = 2131363625;

        public static final int tvYearlyPrice = 2131363626;

        public static final int tv_cancel = 2131363627;

        public static final int tv_ch = 2131363628;

        public static final int tv_close = 2131363629;

        public static final int tv_connectFireTV = 2131363630;

        public static final int tv_film_name = 2131363631;

        public static final int tv_help = 2131363632;

        public static final int tv_name = 2131363633;

        public static final int tv_no = 2131363634;

        public static final int tv_ok = 2131363635;

        public static final int tv_submit = 2131363636;

        public static final int tv_support_device = 2131363637;

        public static final int tv_text = 2131363638;

        public static final int tv_time = 2131363639;

        public static final int tv_title_disconnect = 2131363640;

        public static final int tv_title_error = 2131363641;

        public static final int tv_volume = 2131363642;

        public static final int tv_yes = 2131363643;

        public static final int txtNoPayment = 2131363644;

        public static final int txtStartNow = 2131363645;

        public static final int txtVersion = 2131363646;

        public static final int txtVidSize = 2131363647;

        public static final int txt_rename = 2131363651;

        public static final int txt_replace = 2131363652;

        public static final int videoView = 2131363665;

        public static final int videoView1 = 2131363666;

        public static final int videoView2 = 2131363667;

        public static final int videoview = 2131363668;

        public static final int view = 2131363669;

        public static final int view2 = 2131363670;

        public static final int view3 = 2131363671;

        public static final int viewExit = 2131363672;

        public static final int viewHide = 2131363673;

        public static final int viewLine = 2131363674;

        public static final int viewPager = 2131363675;

        public static final int viewReturn = 2131363676;

        public static final int viewTryNow = 2131363677;

        public static final int view_fireTVDown = 2131363678;

        public static final int view_fireTVLeft = 2131363679;

        public static final int view_fireTVOk = 2131363680;

        public static final int view_fireTVRight = 2131363681;

        public static final int view_fireTVUp = 2131363682;

        public static final int view_line_list = 2131363683;

        public static final int vpHome = 2131363694;

        public static final int vpImage = 2131363695;

        public static final int webView = 2131363696;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_add_channel = 2131558428;

        public static final int activity_all_set = 2131558429;

        public static final int activity_black_friday_default = 2131558430;

        public static final int activity_black_friday_one_pack = 2131558431;

        public static final int activity_black_friday_sale = 2131558432;

        public static final int activity_cast_media = 2131558433;

        public static final int activity_connect = 2131558434;

        public static final int activity_detail_media = 2131558435;

        public static final int activity_detail_photo = 2131558436;

        public static final int activity_direct_mirroring = 2131558437;

        public static final int activity_downloads = 2131558438;

        public static final int activity_guide_fire_tv = 2131558439;

        public static final int activity_help_center = 2131558440;

        public static final int activity_history_browser = 2131558441;

        public static final int activity_how_to_trial = 2131558442;

        public static final int activity_how_to_you = 2131558443;

        public static final int activity_image_online = 2131558444;

        public static final int activity_install_channel_roku = 2131558445;

        public static final int activity_intro = 2131558446;

        public static final int activity_irsearch = 2131558447;

        public static final int activity_language = 2131558448;

        public static final int activity_main = 2131558449;

        public static final int activity_media_action = 2131558450;

        public static final int activity_media_list = 2131558451;

        public static final int activity_menu_thems = 2131558452;

        public static final int activity_new_intro = 2131558453;

        public static final int activity_new_intro_welcome = 2131558454;

        public static final int activity_noel_onboarding = 2131558455;

        public static final int activity_onboard_select_device = 2131558456;

        public static final int activity_policy = 2131558457;

        public static final int activity_premium = 2131558458;

        public static final int activity_premium_discount = 2131558459;

        public static final int activity_premium_discount_hlw = 2131558460;

        public static final int activity_premium_expired = 2131558461;

        public static final int activity_premium_gift = 2131558462;

        public static final int activity_premium_hlw = 2131558463;

        public static final int activity_premium_hlw_fcm = 2131558464;

        public static final int activity_premium_intro = 2131558465;

        public static final int activity_premium_new = 2131558466;

        public static final int activity_premium_onboarding = 2131558467;

        public static final int activity_premium_sale = 2131558468;

        public static final int activity_premium_sale_hlw = 2131558469;

        public static final int activity_premium_test = 2131558470;

        public static final int activity_premium_upgrade = 2131558471;

        public static final int activity_screen_mirror_tv = 2131558472;

        public static final int activity_screen_mirroring = 2131558473;

        public static final int activity_setting = 2131558474;

        public static final int activity_splash = 2131558475;

        public static final int activity_splash_all = 2131558476;

        public static final int activity_web_cast = 2131558477;

        public static final int activity_welcome = 2131558478;

        public static final int activity_youtube = 2131558479;

        public static final int available_files_dialog = 2131558481;

        public static final int bottom_sheet__check_samsung_layout = 2131558482;

        public static final int bottom_sheet_layout = 2131558483;

        public static final int bottom_sheet_layout_add_channel = 2131558484;

        public static final int bottom_sheet_select_button = 2131558485;

        public static final int dialog_adding_channel = 2131558510;

        public static final int dialog_ads_loading_custom = 2131558512;

        public static final int dialog_allow_debug = 2131558513;

        public static final int dialog_available_file = 2131558514;

        public static final int dialog_bottom_sheet_payment = 2131558515;

        public static final int dialog_bsf_youtube = 2131558516;

        public static final int dialog_casting = 2131558517;

        public static final int dialog_comfirm_add_channel = 2131558518;

        public static final int dialog_connect_fire_tv = 2131558519;

        public static final int dialog_connecting_onboard = 2131558520;

        public static final int dialog_disconnect = 2131558521;

        public static final int dialog_error = 2131558522;

        public static final int dialog_exit_activity = 2131558523;

        public static final int dialog_exit_app = 2131558524;

        public static final int dialog_feedback = 2131558525;

        public static final int dialog_feedback_use = 2131558526;

        public static final int dialog_fragment_text_input = 2131558527;

        public static final int dialog_guide_private_listener = 2131558528;

        public static final int dialog_guide_sm_ss = 2131558529;

        public static final int dialog_guide_volume = 2131558530;

        public static final int dialog_iap_remove_ads = 2131558531;

        public static final int dialog_keyboard = 2131558532;

        public static final int dialog_keyboard_fire_tv = 2131558533;

        public static final int dialog_language = 2131558534;

        public static final int dialog_no_resource_found = 2131558535;

        public static final int dialog_not_support_tv = 2131558536;

        public static final int dialog_pin_code = 2131558537;

        public static final int dialog_private_listener = 2131558538;

        public static final int dialog_private_listener_update = 2131558539;

        public static final int dialog_question_form = 2131558540;

        public static final int dialog_rate = 2131558541;

        public static final int dialog_reward_ads = 2131558542;

        public static final int dialog_sale_feedback = 2131558543;

        public static final int dialog_show_image = 2131558544;

        public static final int dialog_sub_sale = 2131558545;

        public static final int dialog_turn_on_tv = 2131558546;

        public static final int dialog_update_app = 2131558547;

        public static final int dialog_upgrade_premium = 2131558548;

        public static final int download_item = 2131558550;

        public static final int download_result_list = 2131558551;

        public static final int fragment_channel = 2131558554;

        public static final int fragment_channel_roku = 2131558555;

        public static final int fragment_control = 2131558556;

        public static final int fragment_home_cast = 2131558557;

        public static final int fragment_media_all = 2131558558;

        public static final int fragment_new_intro = 2131558559;

        public static final int fragment_new_intro_welcome = 2131558560;

        public static final int fragment_remote_android_ir = 2131558561;

        public static final int fragment_remote_android_tv = 2131558562;

        public static final int fragment_remote_firetv = 2131558563;

        public static final int fragment_remote_ir = 2131558564;

        public static final int fragment_remote_lg = 2131558565;

        public static final int fragment_remote_roku = 2131558566;

        public static final int fragment_remote_samsung = 2131558567;

        public static final int fragment_remote_sony = 2131558568;

        public static final int fragment_remote_tcl = 2131558569;

        public static final int fragment_remote_type1 = 2131558570;

        public static final int fragment_remote_type2 = 2131558571;

        public static final int fragment_remote_type_3 = 2131558572;

        public static final int fragment_videos = 2131558573;

        public static final int image_viewer = 2131558589;

        public static final int item_add_media = 2131558592;

        public static final int item_ads = 2131558593;

        public static final int item_album_photo = 2131558594;

        public static final int item_audio = 2131558595;

        public static final int item_audio_drag = 2131558596;

        public static final int item_browser = 2131558597;

        public static final int item_chanel = 2131558598;

        public static final int item_chanel_suggest = 2131558599;

        public static final int item_channel_fire_tv = 2131558600;

        public static final int item_channel_lg = 2131558601;

        public static final int item_channel_sony = 2131558602;

        public static final int item_content_history = 2131558603;

        public static final int item_device = 2131558604;

        public static final int item_device_onboard = 2131558605;

        public static final int item_device_onboard_new = 2131558606;

        public static final int item_device_onboard_v3 = 2131558607;

        public static final int item_file_type = 2131558608;

        public static final int item_file_type_web = 2131558609;

        public static final int item_history = 2131558610;

        public static final int item_hty = 2131558611;

        public static final int item_image = 2131558612;

        public static final int item_image_cast = 2131558613;

        public static final int item_install_channel_roku = 2131558614;

        public static final int item_intro = 2131558615;

        public static final int item_language = 2131558616;

        public static final int item_language_layout = 2131558617;

        public static final int item_list_album_photo = 2131558618;

        public static final int item_loading_app = 2131558619;

        public static final int item_menu_them = 2131558620;

        public static final int item_no_device = 2131558621;

        public static final int item_photos = 2131558622;

        public static final int item_photos_radius = 2131558623;

        public static final int item_playlist = 2131558624;

        public static final int item_slide_image = 2131558625;

        public static final int item_slider = 2131558626;

        public static final int item_text_des_ob = 2131558627;

        public static final int item_text_title_ob = 2131558628;

        public static final int item_tilte_tv = 2131558629;

        public static final int item_video = 2131558630;

        public static final int item_video_drag = 2131558631;

        public static final int layout_ads = 2131558633;

        public static final int layout_content_iap = 2131558636;

        public static final int layout_content_media = 2131558637;

        public static final int layout_custom_native = 2131558638;

        public static final int layout_custom_native_banner = 2131558639;

        public static final int layout_custom_native_banner_1 = 2131558640;

        public static final int layout_custom_native_banner_2 = 2131558641;

        public static final int layout_custom_native_banner_2_shimmer = 2131558642;

        public static final int layout_custom_native_banner_medium = 2131558643;

        public static final int layout_custom_native_banner_shimmer = 2131558644;

        public static final int layout_custom_native_media_1 = 2131558645;

        public static final int layout_custom_native_media_2 = 2131558646;

        public static final int layout_custom_view_tv = 2131558647;

        public static final int layout_item_video = 2131558648;

        public static final int layout_native_small = 2131558650;

        public static final int layout_number = 2131558652;

        public static final int layout_number_add_channel = 2131558653;

        public static final int layout_title_iap = 2131558654;

        public static final int layout_title_media = 2131558655;

        public static final int native_banner = 2131558739;

        public static final int native_banner120_shimmer = 2131558740;

        public static final int native_banner80_shimmer = 2131558741;

        public static final int native_medium_large = 2131558742;

        public static final int toast_slow_connection = 2131558768;

        public static final int tv_item = 2131558769;

        public static final int video_player = 2131558772;

        public static final int view_empty = 2131558773;

        public static final int view_header = 2131558774;

        public static final int view_remote = 2131558775;
    }
    public static final class menu {
        private menu() {}

        public static final int download_menu = 2131689472;

        public static final int toolbar = 2131689473;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_round = 2131755009;

        public static final int ic_notify_defautl = 2131755010;

        public static final int icon_app = 2131755011;

        public static final int icon_app_foreground = 2131755012;

        public static final int icon_app_round = 2131755013;
    }
    public static final class raw {
        public static final int iap=0x7f12000b;
        public static final int live_streaming=0x7f12000c;
        public static final int premium_video=0x7f12000d;
        public static final int screen_mirror=0x7f12000e;
        public static final int video_connect=0x7f120010;
        public static final int video_connect_1=0x7f120011;
        public static final int video_connect_2=0x7f120012;
        private raw() {}

        public static final int anim_check = 2131886080;

        public static final int anim_congrats_free_trial = 2131886081;

        public static final int anim_loading_device_ob = 2131886082;

        public static final int anim_logo = 2131886083;

        public static final int anim_logo_30475 = 2131886084;

        public static final int anim_ob_new_1 = 2131886085;

        public static final int anim_ob_new_2 = 2131886086;

        public static final int anim_ob_new_3 = 2131886087;

        public static final int anim_ob_new_4 = 2131886088;

        public static final int anim_remote_run = 2131886089;

        public static final int audio_success = 2131886090;

        public static final int image_cast = 2131886095;

        public static final int video_default = 2131886103;

        public static final int video_iap_cast = 2131886104;

        public static final int video_iap_hlw = 2131886105;

        public static final int video_iap_sm = 2131886106;
    }
    public static final class string {

    public static final int _100_no_ads = 0x7f130000;

    public static final int _1_device_not_found = 0x7f130001;

    public static final int _1_press_check_always_allow_from_this_computer = 0x7f130002;

    public static final int _1_your_android_device_needs_to_be_connected_to_the_same_wi_fi_network_as_your_fire_stick_tv = 0x7f130003;

    public static final int _2_device_not_found = 0x7f130004;

    public static final int _2_on_fire_stick_tv_home_screen_scroll_right_and_select_settings_screen = 0x7f130005;

    public static final int _2_select_ok_button = 0x7f130006;

    public static final int _3_day_free_trial = 0x7f130007;

    public static final int _3_day_free_trial_all = 0x7f130008;

    public static final int _3_day_free_trial_lower_case = 0x7f130009;

    public static final int _3_day_free_trial_no_cap = 0x7f13000a;

    public static final int _3_scroll_right_and_select_my_fire_tv = 0x7f13000b;

    public static final int _4_scroll_down_and_select_developer_options = 0x7f13000c;

    public static final int _5_turn_on_adb_debugging = 0x7f13000d;

    public static final int _s_is_not_connected = 0x7f13000e;

    public static final int _with = 0x7f13000f;

    public static final int a_application_that = 0x7f130010;

    public static final int about_20s = 0x7f13002c;

    public static final int access_all_features_for_free_unlimited_screen_mirroring_full_remote_control_no_ads = 0x7f13002d;

    public static final int access_anywhere = 0x7f13002e;

    public static final int access_remote = 0x7f13002f;

    public static final int add = 0x7f130030;

    public static final int add_channel = 0x7f130031;

    public static final int add_channel_please = 0x7f130032;

    public static final int adding_channel = 0x7f130033;

    public static final int ads_free_experience = 0x7f130034;

    public static final int advanced = 0x7f130035;

    public static final int albums = 0x7f130036;

    public static final int all_audio = 0x7f130037;

    public static final int all_photo = 0x7f130038;

    public static final int all_tv_remote_control = 0x7f130039;

    public static final int all_updates_amp_new_feature = 0x7f13003a;

    public static final int allow_usb_debugging_on_tv = 0x7f13003b;

    public static final int app_activity_permission_allow_notifications = 0x7f13003e;

    public static final int app_activity_permission_allow_notifications_settings = 0x7f13003f;

    public static final int app_activity_permission_enable_notifications = 0x7f130040;

    public static final int app_activity_permission_notification_settings = 0x7f130041;

    public static final int app_activity_permission_notifications_required_title = 0x7f130042;

    public static final int app_activity_permission_permission_required_title = 0x7f130043;

    public static final int app_error_recover = 0x7f130044;

    public static final int app_error_title = 0x7f130045;

    public static final int app_name = 0x7f130046;

    public static final int app_notification_channel_error = 0x7f130047;

    public static final int app_notification_channel_streaming = 0x7f130048;

    public static final int app_notification_stop = 0x7f130049;

    public static final int app_notification_streaming_content = 0x7f13004a;

    public static final int app_notification_streaming_title = 0x7f13004b;

    public static final int apple_tv = 0x7f13004d;

    public static final int are_you_sure_to_exit_the_browser = 0x7f13004e;

    public static final int are_you_sure_you_want_to_exit = 0x7f13004f;

    public static final int are_you_sure_you_want_to_exit_the_browser = 0x7f130050;

    public static final int audio = 0x7f130051;

    public static final int audios = 0x7f130052;

    public static final int auto_renewable_ncancel_anytime = 0x7f130053;

    public static final int auto_renewing_monthly = 0x7f130054;

    public static final int auto_renewing_nsubscription = 0x7f130055;

    public static final int auto_renewing_subscription = 0x7f130056;

    public static final int auto_renewing_subscription_weekly = 0x7f130057;

    public static final int auto_renewing_subscription_x = 0x7f130058;

    public static final int auto_renewing_subscription_yearly = 0x7f130059;

    public static final int back = 0x7f13005a;

    public static final int best_deal = 0x7f13005b;

    public static final int best_offer = 0x7f13005c;

    public static final int billed_monthly_at_s_month = 0x7f13005d;

    public static final int billing_once_at = 0x7f13005e;

    public static final int browser = 0x7f130064;

    public static final int can_channel_not_connect = 0x7f13006c;

    public static final int can_find_channel = 0x7f13006d;

    public static final int cancel = 0x7f13006e;

    public static final int cancel_anytime = 0x7f13006f;

    public static final int cancel_anytime_upper_case = 0x7f130070;

    public static final int cancel_lower = 0x7f130071;

    public static final int cast_all_media_to_tv = 0x7f130073;

    public static final int cast_audio = 0x7f130074;

    public static final int cast_browser = 0x7f130075;

    public static final int cast_image_online = 0x7f130087;

    public static final int cast_images_online = 0x7f130088;

    public static final int cast_iptv = 0x7f13008c;

    public static final int cast_media = 0x7f13008e;

    public static final int cast_naudio = 0x7f130090;

    public static final int cast_not_working_help = 0x7f130091;

    public static final int cast_nphotos = 0x7f130096;

    public static final int cast_nvideo = 0x7f130097;

    public static final int cast_photo = 0x7f130099;

    public static final int cast_photo_online = 0x7f13009a;

    public static final int cast_photo_web = 0x7f13009b;

    public static final int cast_photos = 0x7f13009c;

    public static final int cast_video = 0x7f1300ae;

    public static final int cast_videos = 0x7f1300af;

    public static final int cast_vimeo = 0x7f1300b0;

    public static final int cast_youtube = 0x7f1300b1;

    public static final int cast_youtube_nvideo = 0x7f1300b2;

    public static final int channels = 0x7f1300b3;

    public static final int check_connection = 0x7f1300b7;

    public static final int check_your_connection_to_use_full_features = 0x7f1300b8;

    public static final int choose_a_screencast_scene = 0x7f1300b9;

    public static final int close = 0x7f1300bb;

    public static final int com_crashlytics_android_build_id = 0x7f1300be;

    public static final int coming_soon = 0x7f1300bf;

    public static final int complete = 0x7f1300d2;

    public static final int completely_ad_free = 0x7f1300d3;

    public static final int confirm_exit = 0x7f1300d4;

    public static final int connect = 0x7f1300d5;

    public static final int connect_fail = 0x7f1300d6;

    public static final int connect_tv = 0x7f1300d7;

    public static final int connect_wifi = 0x7f1300d8;

    public static final int connect_your_tv_continue = 0x7f1300d9;

    public static final int connect_your_tv_to_continue = 0x7f1300da;

    public static final int connected = 0x7f1300db;

    public static final int connected_successfully = 0x7f1300dc;

    public static final int connecting = 0x7f1300dd;

    public static final int connecting_to = 0x7f1300de;

    public static final int content_wifi_mirrror = 0x7f1300df;

    public static final int coppingfileerror = 0x7f1300e0;

    public static final int current_package = 0x7f1300e2;

    public static final int dailymotion = 0x7f1300e3;

    public static final int day_2_enjoy_vip_version = 0x7f1300e4;

    public static final int day_3_trial_reminder = 0x7f1300e5;

    public static final int days_free_trial_then_s_week = 0x7f1300e6;

    public static final int days_free_trial_then_s_year = 0x7f1300e7;

    public static final int default_notification_channel_id = 0x7f1300e9;

    public static final int default_web_client_id = 0x7f1300eb;

    public static final int des_add_channel = 0x7f1300ec;

    public static final int des_channel_roku_1 = 0x7f1300ed;

    public static final int des_channel_roku_2 = 0x7f1300ee;

    public static final int des_channel_roku_3 = 0x7f1300ef;

    public static final int des_channel_roku_4 = 0x7f1300f0;

    public static final int des_channel_roku_4_error = 0x7f1300f1;

    public static final int des_check_ss = 0x7f1300f2;

    public static final int des_connect_loading_new_intro = 0x7f1300f3;

    public static final int des_daily_1 = 0x7f1300f4;

    public static final int des_daily_2 = 0x7f1300f5;

    public static final int des_daily_3 = 0x7f1300f6;

    public static final int des_device_not_found = 0x7f1300f7;

    public static final int des_device_not_found2 = 0x7f1300f8;

    public static final int des_direct_mirror = 0x7f1300f9;

    public static final int des_done_new_intro = 0x7f1300fa;

    public static final int des_done_new_intro_free_trial = 0x7f1300fb;

    public static final int des_done_new_intro_tier3 = 0x7f1300fc;

    public static final int des_high_2 = 0x7f1300fd;

    public static final int des_high_3 = 0x7f1300fe;

    public static final int des_high_4 = 0x7f1300ff;

    public static final int des_high_5 = 0x7f130100;

    public static final int des_iap2 = 0x7f130101;

    public static final int des_iap3 = 0x7f130102;

    public static final int des_iap4 = 0x7f130103;

    public static final int des_iap_1 = 0x7f130104;

    public static final int des_intro_1 = 0x7f130105;

    public static final int des_intro_2 = 0x7f130106;

    public static final int des_intro_3 = 0x7f130107;

    public static final int des_low_1 = 0x7f130108;

    public static final int des_low_5 = 0x7f130109;

    public static final int des_premium1 = 0x7f13010a;

    public static final int des_premium2 = 0x7f13010b;

    public static final int des_premium3 = 0x7f13010c;

    public static final int des_premium4 = 0x7f13010d;

    public static final int des_slider1 = 0x7f13010e;

    public static final int des_then_resub = 0x7f13010f;

    public static final int des_turn_on_new_intro = 0x7f130110;

    public static final int des_update_complete = 0x7f130111;

    public static final int des_welcome_new_intro = 0x7f130112;

    public static final int different_videos_may_require_different_modes_try_to_swith_the_mode_when_videos_can_t_be_cast_successfully = 0x7f130113;

    public static final int direct = 0x7f130114;

    public static final int direct_mirror = 0x7f130115;

    public static final int disconnect_with = 0x7f130116;

    public static final int do_it_later = 0x7f130117;

    public static final int don_t_miss_out_on_amazing_deals = 0x7f130118;

    public static final int don_t_show_again = 0x7f130119;

    public static final int done = 0x7f13011a;

    public static final int downloadaudioerror = 0x7f13011b;

    public static final int downloadcomplete = 0x7f13011c;

    public static final int downloadingaudio = 0x7f13011d;

    public static final int downloadingvideo = 0x7f13011e;

    public static final int downloadnow = 0x7f13011f;

    public static final int downloads = 0x7f130120;

    public static final int downloadvideocompleteat = 0x7f130121;

    public static final int downloadvideoerror = 0x7f130122;

    public static final int easy_switch_your_channel_with_remote_control_tv = 0x7f130124;

    public static final int eight = 0x7f130125;

    public static final int empty = 0x7f130126;

    public static final int empty_text = 0x7f130127;

    public static final int enhance_resolution_reduce_lag_and_ensure_smooth_casting_to_roku_tv = 0x7f130128;

    public static final int enjoy_a_private_audio_experience = 0x7f130129;

    public static final int enjoy_favorite_halloween_movie_with_your_delicious_remote_now = 0x7f13012a;

    public static final int enjoy_your_premium_and_get_the_most_out_of_your_free_trial = 0x7f13012b;

    public static final int enter_the_roku_code = 0x7f13012c;

    public static final int error = 0x7f13012d;

    public static final int error_exit = 0x7f13012f;

    public static final int error_invalid_media_projection = 0x7f130131;

    public static final int error_ip_address_not_found = 0x7f130132;

    public static final int error_port_in_use = 0x7f130133;

    public static final int error_reward_ads = 0x7f130134;

    public static final int error_server = 0x7f130135;

    public static final int error_title = 0x7f130136;

    public static final int error_wrong_image_format = 0x7f130137;

    public static final int exclusive_offer = 0x7f130138;

    public static final int exclusively_for_you = 0x7f130139;

    public static final int exit = 0x7f13013a;

    public static final int fail_connect_sony = 0x7f13013f;

    public static final int failed = 0x7f130140;

    public static final int faq = 0x7f130144;

    public static final int faqs = 0x7f130145;

    public static final int favorite_channels = 0x7f130146;

    public static final int feedback = 0x7f130148;

    public static final int file_available = 0x7f130149;

    public static final int file_download_started = 0x7f13014a;

    public static final int find_remote = 0x7f13014b;

    public static final int fire_tv = 0x7f13014c;

    public static final int fire_tv_des = 0x7f13014d;

    public static final int five = 0x7f13014e;

    public static final int format_name_size = 0x7f13014f;

    public static final int four = 0x7f130150;

    public static final int free_100_ads = 0x7f130151;

    public static final int free_trial_and_plan = 0x7f130152;

    public static final int free_trial_enabled = 0x7f130153;

    public static final int free_trial_now = 0x7f130154;

    public static final int frequently_asked_questions = 0x7f130155;

    public static final int full_remote_control = 0x7f130156;

    public static final int full_remote_control_no_ads_more = 0x7f130157;

    public static final int gcm_defaultSenderId = 0x7f130158;

    public static final int general = 0x7f130159;

    public static final int get_access_roku_tv_remote = 0x7f13015a;

    public static final int get_free_trial_now = 0x7f13015b;

    public static final int get_full_access = 0x7f13015c;

    public static final int get_out = 0x7f13015d;

    public static final int get_premium = 0x7f13015e;

    public static final int get_premium_for_3_days_free = 0x7f13015f;

    public static final int get_premium_with_sale = 0x7f130160;

    public static final int get_stared = 0x7f130161;

    public static final int get_start = 0x7f130162;

    public static final int google_api_key = 0x7f130163;

    public static final int google_app_id = 0x7f130164;

    public static final int google_crash_reporting_api_key = 0x7f130166;

    public static final int google_storage_bucket = 0x7f130167;

    public static final int guide_4 = 0x7f130168;

    public static final int guide_connect_1 = 0x7f130169;

    public static final int guide_connect_2 = 0x7f13016a;

    public static final int guide_connect_3 = 0x7f13016b;

    public static final int guide_connect_adb_firetv_1 = 0x7f13016c;

    public static final int guide_connect_adb_firetv_2 = 0x7f13016d;

    public static final int guide_connect_adb_firetv_3 = 0x7f13016e;

    public static final int guide_connect_adb_firetv_4 = 0x7f13016f;

    public static final int guide_connect_adb_firetv_5 = 0x7f130170;

    public static final int guide_screen_mirroring_1 = 0x7f130171;

    public static final int guide_screen_mirroring_2 = 0x7f130172;

    public static final int guide_screen_mirroring_3 = 0x7f130173;

    public static final int handy_touchpad = 0x7f130174;

    public static final int happiness = 0x7f130175;

    public static final int haptic_feedback = 0x7f130176;

    public static final int has_your_device_worked_before = 0x7f130177;

    public static final int has_your_payment_expired = 0x7f130178;

    public static final int hello_blank_fragment = 0x7f130179;

    public static final int help = 0x7f13017a;

    public static final int help_center = 0x7f13017b;

    public static final int hide_feedback = 0x7f13017d;

    public static final int hide_options = 0x7f13017e;

    public static final int high_quality_cast = 0x7f13017f;

    public static final int high_quality_media_cast = 0x7f130180;

    public static final int high_quality_screen_mirroring_amp_cast_tv = 0x7f130181;

    public static final int highest_quality_cast = 0x7f130182;

    public static final int history = 0x7f130183;

    public static final int home = 0x7f130184;

    public static final int how_to_enable_connection_on = 0x7f130185;

    public static final int how_to_use = 0x7f130186;

    public static final int how_was_your_experience_with_us = 0x7f130187;

    public static final int how_your_free_trial_works = 0x7f130188;

    public static final int html_privacy_policy = 0x7f130189;

    public static final int html_terms_of_conditions = 0x7f13018a;

    public static final int html_terms_of_use = 0x7f13018b;

    public static final int hty_mirror = 0x7f13018c;

    public static final int hty_remote = 0x7f13018d;

    public static final int i_got_it = 0x7f13018e;

    public static final int i_know_don_t_show_this_again = 0x7f13018f;

    public static final int if_your_tv_shows_confirmation_dialog = 0x7f130192;

    public static final int image_n_online = 0x7f130194;

    public static final int image_nsearch = 0x7f130195;

    public static final int image_online = 0x7f130196;

    public static final int image_size = 0x7f130197;

    public static final int improved_streaming_quality = 0x7f130198;

    public static final int instagram = 0x7f13019b;

    public static final int installed = 0x7f13019c;

    public static final int iptv = 0x7f13019d;

    public static final int it_seem_device_not_connected = 0x7f13019e;

    public static final int keyboard_input = 0x7f1301a0;

    public static final int lag_arabic = 0x7f1301a1;

    public static final int lag_english = 0x7f1301a2;

    public static final int lag_finnish = 0x7f1301a3;

    public static final int lag_french = 0x7f1301a4;

    public static final int lag_german = 0x7f1301a5;

    public static final int lag_hindi = 0x7f1301a6;

    public static final int lag_indonesian = 0x7f1301a7;

    public static final int lag_japan = 0x7f1301a8;

    public static final int lag_kr = 0x7f1301a9;

    public static final int lag_mexico = 0x7f1301aa;

    public static final int lag_norwegian = 0x7f1301ab;

    public static final int lag_persian = 0x7f1301ac;

    public static final int lag_portuguese = 0x7f1301ad;

    public static final int lag_russian = 0x7f1301ae;

    public static final int lag_spanish = 0x7f1301af;

    public static final int lag_turkish = 0x7f1301b0;

    public static final int lag_vn = 0x7f1301b1;

    public static final int language = 0x7f1301b2;

    public static final int language_english = 0x7f1301b3;

    public static final int last_visited = 0x7f1301b4;

    public static final int later = 0x7f1301b5;

    public static final int let_connect = 0x7f1301b6;

    public static final int lg = 0x7f1301b7;

    public static final int lg_des = 0x7f1301b8;

    public static final int lifetime = 0x7f1301bc;

    public static final int limited_time_offer = 0x7f1301bd;

    public static final int link_privacy = 0x7f1301be;

    public static final int link_term = 0x7f1301bf;

    public static final int loading = 0x7f1301c0;

    public static final int loading_ads = 0x7f1301c1;

    public static final int local = 0x7f1301c2;

    public static final int make_connections = 0x7f13020d;

    public static final int make_sure_your_phone_and_smart_tv_are_connected_to_the_same_wifi = 0x7f13020e;

    public static final int media_player = 0x7f130226;

    public static final int menu = 0x7f130227;

    public static final int mes_exit = 0x7f130228;

    public static final int message_not_support_tv = 0x7f130229;

    public static final int mirror_multiple_devices_to_web_browser_simultaneous = 0x7f13022a;

    public static final int mirror_phone_s_screen_to_tv = 0x7f13022b;

    public static final int mirror_screen_to_tv = 0x7f13022c;

    public static final int mirror_web_browser = 0x7f13022d;

    public static final int mobile_screen_sharing_to_tv = 0x7f13023b;

    public static final int month = 0x7f13023c;

    public static final int monthly = 0x7f13023d;

    public static final int more = 0x7f13023e;

    public static final int more_options = 0x7f13023f;

    public static final int move_your_finger_and_click_on_this_area = 0x7f130240;

    public static final int netflix = 0x7f1302ab;

    public static final int new_version_available = 0x7f1302ac;

    public static final int next = 0x7f1302ad;

    public static final int next_up = 0x7f1302ae;

    public static final int nine = 0x7f1302af;

    public static final int no = 0x7f1302b0;

    public static final int no_ads = 0x7f1302b1;

    public static final int no_channels_found = 0x7f1302b2;

    public static final int no_channels_found_for_this_device = 0x7f1302b3;

    public static final int no_device_found = 0x7f1302b4;

    public static final int no_payment_now = 0x7f1302b6;

    public static final int no_payment_now_upper_case = 0x7f1302b7;

    public static final int no_resource_found = 0x7f1302b8;

    public static final int no_thanks = 0x7f1302b9;

    public static final int no_tv_connect = 0x7f1302ba;

    public static final int no_tv_found = 0x7f1302bb;

    public static final int no_tv_found_title = 0x7f1302bc;

    public static final int no_url_found = 0x7f1302bd;

    public static final int no_wifi = 0x7f1302be;

    public static final int not_support = 0x7f1302c0;

    public static final int not_wifi = 0x7f1302c1;

    public static final int notification_content_device_not_loaded = 0x7f1302c2;

    public static final int notification_content_sale = 0x7f1302c3;

    public static final int notification_exit = 0x7f1302c4;

    public static final int notification_press_start = 0x7f1302c5;

    public static final int notification_press_stop = 0x7f1302c6;

    public static final int notification_ready_to_stream = 0x7f1302c7;

    public static final int notification_start = 0x7f1302c8;

    public static final int notification_stop = 0x7f1302c9;

    public static final int notification_stream = 0x7f1302ca;

    public static final int notification_title_device_not_loaded = 0x7f1302cb;

    public static final int notification_title_sale = 0x7f1302cc;

    public static final int oh_no = 0x7f1302d8;

    public static final int ok = 0x7f1302d9;

    public static final int on_fire_stick_tv = 0x7f1302da;

    public static final int on_fire_tv_go_to_settings = 0x7f1302db;

    public static final int on_your_tv_if_prompt_asked_for = 0x7f1302dc;

    public static final int on_your_tv_if_prompt_asked_for_allow_debugging = 0x7f1302dd;

    public static final int one = 0x7f1302de;

    public static final int one_time_offer = 0x7f1302df;

    public static final int one_time_payment = 0x7f1302e0;

    public static final int one_time_payment_1 = 0x7f1302e1;

    public static final int one_time_purchase = 0x7f1302e2;

    public static final int original_price_s = 0x7f1302e3;

    public static final int other = 0x7f1302e5;

    public static final int other_devices = 0x7f1302e6;

    public static final int other_helpful_information = 0x7f1302e7;

    public static final int pair = 0x7f1302e8;

    public static final int pairing = 0x7f1302e9;

    public static final int per_week = 0x7f1302ef;

    public static final int per_week_just_299_year = 0x7f1302f0;

    public static final int per_year = 0x7f1302f1;

    public static final int permissiondenied = 0x7f1302f2;

    public static final int photo = 0x7f1302f3;

    public static final int photos = 0x7f1302f4;

    public static final int plan = 0x7f1302f5;

    public static final int playlist = 0x7f1302f6;

    public static final int playlist_size = 0x7f1302f7;

    public static final int please_connect_to_wifi = 0x7f1302f8;

    public static final int please_enter_the_code = 0x7f1302f9;

    public static final int please_make_sure = 0x7f1302fa;

    public static final int please_make_sure_dcft = 0x7f1302fb;

    public static final int please_play_the_video_first_and_the_resource_button_will_be_available_after_the_resource_detected = 0x7f1302fc;

    public static final int please_select = 0x7f1302fd;

    public static final int please_select_the_tv_to_connect = 0x7f1302fe;

    public static final int please_view_how_to_use_to_connect_here = 0x7f1302ff;

    public static final int please_wait_a_minute = 0x7f130300;

    public static final int popular = 0x7f130301;

    public static final int power_dialog_message = 0x7f130302;

    public static final int power_dialog_title = 0x7f130303;

    public static final int premium_access = 0x7f130305;

    public static final int premium_offer = 0x7f130306;

    public static final int premium_upgrade = 0x7f130307;

    public static final int premium_version = 0x7f130308;

    public static final int press_check_always_allow = 0x7f130309;

    public static final int preview = 0x7f13030a;

    public static final int price_with__ = 0x7f13030b;

    public static final int prime_video = 0x7f13030c;

    public static final int privacy_policy = 0x7f13030d;

    public static final int privacy_policy_des = 0x7f13030e;

    public static final int privacy_sub = 0x7f13030f;

    public static final int private_listening_activated = 0x7f130310;

    public static final int private_listening_active = 0x7f130311;

    public static final int project_id = 0x7f130312;

    public static final int quick_access_to_your_apps = 0x7f130313;

    public static final int rate_content_sign = 0x7f130316;

    public static final int rate_now = 0x7f130317;

    public static final int rate_title = 0x7f130318;

    public static final int rate_us = 0x7f130319;

    public static final int rate_your_experience = 0x7f13031a;

    public static final int recommended = 0x7f13031b;

    public static final int refresh_page = 0x7f13031c;

    public static final int remote_control_for_fire_tv = 0x7f13031d;

    public static final int remove_ads = 0x7f13031e;

    public static final int remove_ads_in_app = 0x7f13031f;

    public static final int renewing_per_month = 0x7f130320;

    public static final int reset = 0x7f130321;

    public static final int restart = 0x7f130322;

    public static final int restore = 0x7f130323;

    public static final int restore_failed = 0x7f130324;

    public static final int restore_purchase = 0x7f130325;
        public static final int restore_success=2131952422;
        public static final int roku=2131952423;
        public static final int roku_code=2131952424;
        public static final int roku_des=2131952425;
        public static final int roku_device=2131952426;
        public static final int roku_devices=2131952427;
        public static final int route_mode=2131952428;
        public static final int samsung=2131952436;
        public static final int samsung_des=2131952437;
        public static final int save_25=2131952438;
        public static final int save_78=2131952439;
        public static final int screen_mirror=2131952440;
        public static final int screen_mirroring=2131952441;
        public static final int screen_stream_to_tv=2131952442;
        public static final int scroll_and_select_my_fire_tv=2131952443;
        public static final int scroll_down_and_select_adb_debugging=2131952444;
        public static final int scroll_down_and_select_developer_options=2131952445;
        public static final int scroll_right_and_select=2131952446;
        public static final int search=2131952447;
        public static final int search_here=2131952448;
        public static final int search_not_found=2131952450;
        public static final int searching=2131952452;
        public static final int searching_for_devices=2131952453;
        public static final int searchtvbrand=2131952454;
        public static final int select_all_of_your_tv_manufacturers_from_the_list=2131952457;
        public static final int select_developer_options=2131952458;
        public static final int select_device=2131952459;
        public static final int select_language=2131952460;
        public static final int select_ok_button=2131952461;
        public static final int select_remote=2131952462;
        public static final int select_resolution=2131952463;
        public static final int select_the_connection_you_want=2131952464;
        public static final int select_your_device=2131952465;
        public static final int selecttvbrand=2131952467;
        public static final int settings=2131952468;
        public static final int seven=2131952469;
        public static final int share=2131952470;
        public static final int share_fun=2131952471;
        public static final int share_screen_directly=2131952472;
        public static final int share_this_app=2131952473;
        public static final int share_with_us_about_your_experiences=2131952474;
        public static final int six=2131952477;
        public static final int size_unknown=2131952478;
        public static final int skip=2131952479;
        public static final int smart_tv=2131952480;
        public static final int smooth_experience_without_interruption_by_ads=2131952481;
        public static final int sony=2131952482;
        public static final int sony_des=2131952483;
        public static final int sorry=2131952484;
        public static final int sound=2131952485;
        public static final int source=2131952486;
        public static final int special_offer_for_vip=2131952487;
        public static final int speech_not_supported=2131952488;
        public static final int speech_prompt=2131952489;
        public static final int start=2131952490;
        public static final int start_3_day_free_trial=2131952491;
        public static final int start_free_trial_2=2131952492;
        public static final int start_free_trial_3=2131952493;
        public static final int start_mirroring=2131952494;
        public static final int start_my_free_trial=2131952495;
        public static final int start_trial=2131952496;
        public static final int stop_mirroring=2131952501;
        public static final int submit=2131952502;
        public static final int submit_more=2131952503;
        public static final int submit_no_nworking=2131952504;
        public static final int subscription_terms=2131952505;
        public static final int supported_devices=2131952506;
        public static final int suretodelete=2131952507;
        public static final int tap_on_mic=2131952510;
        public static final int tap_the_home_button_to_continue=2131952511;
        public static final int tap_to=2131952512;
        public static final int tap_to_start=2131952513;
        public static final int tcl=2131952514;
        public static final int tcl_des=2131952515;
        public static final int text_content_sale_not_purchase2=2131952517;
        public static final int text_content_sale_not_purchase3=2131952518;
        public static final int text_content_sale_not_purchase4=2131952519;
        public static final int text_content_sale_not_purchase5=2131952520;
        public static final int text_content_sale_not_purchase6=2131952521;
        public static final int text_content_sale_not_purchase7=2131952522;
        public static final int text_content_sale_not_purchase8=2131952523;
        public static final int text_or=2131952524;
        public static final int text_please_reconnect_again=2131952525;
        public static final int text_rb1=2131952526;
        public static final int text_rb2=2131952527;
        public static final int text_rb3=2131952528;
        public static final int text_rb4=2131952529;
        public static final int text_rb5=2131952530;
        public static final int text_title_sale_not_purchase2=2131952531;
        public static final int text_title_sale_not_purchase3=2131952532;
        public static final int text_title_sale_not_purchase4=2131952533;
        public static final int text_title_sale_not_purchase5=2131952534;
        public static final int text_tks_ads=2131952535;
        public static final int thank_share=2131952536;
        public static final int thank_you=2131952537;
        public static final int thank_you_for_sharing_your_experiences=2131952538;
        public static final int the_roku_tv_remote_control_app_is_trusted_by_over_50_million_users_in_164_countries=2131952539;
        public static final int the_volume_key_controls=2131952540;
        public static final int then_s_=2131952541;
        public static final int then_s_month=2131952542;
        public static final int then_s_s_cancel_anytime=2131952543;
        public static final int then_s_week=2131952544;
        public static final int then_x_x=2131952545;
        public static final int then_x_x_cancel_anytime=2131952546;
        public static final int this_action_may_be_contain_ads=2131952547;
        public static final int this_is_a_package=2131952548;
        public static final int three=2131952549;
        public static final int title2_introl_all=2131952550;
        public static final int title3_introl_all=2131952551;
        public static final int title_cast=2131952552;
        public static final int title_channel=2131952553;
        public static final int title_connect=2131952554;
        public static final int title_connect1=2131952555;
        public static final int title_connect2=2131952556;
        public static final int title_connect_4=2131952557;
        public static final int title_connect_loading_new_intro=2131952558;
        public static final int title_daily_1=2131952559;
        public static final int title_daily_2=2131952560;
        public static final int title_daily_3=2131952561;
        public static final int title_done_new_intro=2131952562;
        public static final int title_exit=2131952563;
        public static final int title_feedback=2131952564;
        public static final int title_feedback1=2131952565;
        public static final int title_feedback2=2131952566;
        public static final int title_feedback3=2131952567;
        public static final int title_feedback4=2131952568;
        public static final int title_high_2=2131952569;
        public static final int title_high_3=2131952570;
        public static final int title_high_4=2131952571;
        public static final int title_high_5=2131952572;
        public static final int title_hty_mirror1=2131952573;
        public static final int title_hty_mirror2=2131952574;
        public static final int title_hty_mirror3=2131952575;
        public static final int title_hty_mirror4=2131952576;
        public static final int title_hty_remote1=2131952577;
        public static final int title_hty_remote2=2131952578;
        public static final int title_hty_remote3=2131952579;
        public static final int title_install_1=2131952580;
        public static final int title_install_2=2131952581;
        public static final int title_install_3=2131952582;
        public static final int title_install_4=2131952583;
        public static final int title_install_4_error=2131952584;
        public static final int title_intro_1=2131952585;
        public static final int title_intro_2=2131952586;
        public static final int title_intro_3=2131952587;
        public static final int title_ir_remote=2131952588;
        public static final int title_low_1=2131952589;
        public static final int title_rate=2131952590;
        public static final int title_remote=2131952591;
        public static final int title_reward_ads=2131952592;
        public static final int title_setting=2131952593;
        public static final int title_slider1=2131952594;
        public static final int title_slider2=2131952595;
        public static final int title_slider3=2131952596;
        public static final int title_slider4=2131952597;
        public static final int title_slider5=2131952598;
        public static final int title_slider6=2131952599;
        public static final int title_slider7=2131952600;
        public static final int title_splash=2131952601;
        public static final int title_turn_on_new_intro=2131952602;
        public static final int title_welcome_new_intro=2131952603;
        public static final int title_yearly_b6=2131952604;
        public static final int title_youtube=2131952605;
        public static final int to_fully_access_controlling_all_remote_tvs=2131952606;
        public static final int to_turn_off_tap_the_headphone_button=2131952607;
        public static final int today=2131952608;
        public static final int today_get_full_access=2131952609;
        public static final int top_free=2131952612;
        public static final int touchpad_and_keyboard=2131952613;
        public static final int touchpad_and_keyboard_input=2131952614;
        public static final int try_3_days_for_free_then=2131952615;
        public static final int try_3_days_for_free_then_for_only=2131952616;
        public static final int try_again=2131952617;
        public static final int try_now=2131952618;
        public static final int turn_on_adb_debugging=2131952619;
        public static final int turn_on_your_smart_tv=2131952620;
        public static final int tv_cast=2131952621;
        public static final int tv_keyboard_input_nvoice_search=2131952622;
        public static final int tv_media=2131952623;
        public static final int tv_remote_control=2131952624;
        public static final int two=2131952625;
        public static final int txt_album_photo=2131952628;
        public static final int txt_album_video=2131952629;
        public static final int txt_all_photo=2131952630;
        public static final int txt_all_video=2131952631;
        public static final int txt_billing_premium_fail=2131952632;
        public static final int txt_billing_restart_app=2131952633;
        public static final int txt_billing_unavailable=2131952634;
        public static final int txt_cancel=2131952635;
        public static final int txt_check_internet=2131952636;
        public static final int txt_continue=2131952637;
        public static final int txt_continue_lowcase=2131952638;
        public static final int txt_cost_day_v2=2131952639;
        public static final int txt_cost_lifetime=2131952640;
        public static final int txt_cost_lifetime_v2=2131952641;
        public static final int txt_cost_month=2131952642;
        public static final int txt_cost_month_v2=2131952643;
        public static final int txt_cost_week_v2=2131952644;
        public static final int txt_cost_year=2131952645;
        public static final int txt_cost_year_v2=2131952646;
        public static final int txt_des_menu=2131952647;
        public static final int txt_des_upgrade=2131952648;
        public static final int txt_direct_1=2131952649;
        public static final int txt_direct_2=2131952650;
        public static final int txt_direct_3=2131952651;
        public static final int txt_facebook=2131952652;
        public static final int txt_free_3=2131952653;
        public static final int txt_free_trial=2131952654;
        public static final int txt_help_center=2131952655;
        public static final int txt_later=2131952656;
        public static final int txt_lg=2131952657;
        public static final int txt_message_iap=2131952658;
        public static final int txt_message_iap_expired=2131952659;
        public static final int txt_message_iap_new=2131952660;
        public static final int txt_message_iap_sub_expired=2131952661;
        public static final int txt_ok=2131952663;
        public static final int txt_one_time_payment=2131952664;
        public static final int txt_other=2131952665;
        public static final int txt_popular=2131952666;
        public static final int txt_premium_v2_1=2131952667;
        public static final int txt_premium_v2_2=2131952668;
        public static final int txt_premium_v2_3=2131952669;
        public static final int txt_premium_v2_4=2131952670;
        public static final int txt_premium_v2_5=2131952671;
        public static final int txt_price_trial_week=2131952672;
        public static final int txt_roku=2131952673;
        public static final int txt_samsung=2131952674;
        public static final int txt_search_here=2131952675;
        public static final int txt_smart_1=2131952676;
        public static final int txt_smart_2=2131952677;
        public static final int txt_smart_3=2131952678;
        public static final int txt_tab=2131952679;
        public static final int txt_terms=2131952680;
        public static final int txt_thanks=2131952681;
        public static final int txt_tiktok=2131952682;
        public static final int txt_update_app_des=2131952683;
        public static final int txt_upgrade_to_year=2131952686;
        public static final int txt_week_price=2131952687;
        public static final int type_a_word=2131952688;
        public static final int type_as_word=2131952689;
        public static final int typing_url_in_your_pc_s_web_browser=2131952690;
        public static final int unlimited_premium_access=2131952691;
        public static final int unlimited_remote_amp_channel=2131952692;
        public static final int unlimited_screen_mirroring=2131952693;
        public static final int unlock_all_channels=2131952694;
        public static final int unlock_all_features=2131952695;
        public static final int unlock_all_features_with_premium=2131952696;
        public static final int unlock_all_remotes_more_channels_amp_no_ads=2131952697;
        public static final int unlock_and_try_all_nadvanced_features=2131952698;
        public static final int unlock_channels_switching=2131952699;
        public static final int unlock_premium=2131952700;
        public static final int unlock_premium_features=2131952701;
        public static final int unlock_remote_control=2131952702;
        public static final int update_now=2131952703;
        public static final int upgrade=2131952704;
        public static final int upgrade_lifetime=2131952705;
        public static final int upgrade_package=2131952706;
        public static final int upgrade_to_premium=2131952707;
        public static final int useirmode=2131952708;
        public static final int user_guide=2131952709;
        public static final int using_all_tv=2131952710;
        public static final int version=2131952711;
        public static final int version_updated=2131952712;
        public static final int vibrate=2131952713;
        public static final int video=2131952714;
        public static final int videos=2131952715;
        public static final int view_all_plans=2131952716;
        public static final int view_tutorial_video_here=2131952717;
        public static final int wait=2131952718;
        public static final int watch_ads=2131952719;
        public static final int watch_ads_to_remote_control=2131952720;
        public static final int watch_ads_to_use=2131952721;
        public static final int we_are_connecting_to_your=2131952723;
        public static final int we_re_working_to_improve=2131952724;
        public static final int we_ve_sent_a_connection_request_to_your_tv=2131952725;
        public static final int web=2131952726;
        public static final int web_browser_cast=2131952727;
        public static final int web_video_cast=2131952728;
        public static final int week=2131952729;
        public static final int weekly=2131952730;
        public static final int weekly_access=2131952731;
        public static final int welcome_to_roku_remote_2_line=2131952732;
        public static final int while_working=2131952733;
        public static final int wi_fi_connected=2131952734;
        public static final int wifi=2131952735;
        public static final int wifi_is_off=2131952736;
        public static final int wifi_not_connected=2131952737;
        public static final int works_with_all_tvs=2131952738;
        public static final int x_seconds=2131952739;
        public static final int x_week=2131952740;
        public static final int x_x=2131952741;
        public static final int year=2131952742;
        public static final int yearly=2131952743;
        public static final int yearly_access=2131952744;
        public static final int yes=2131952745;
        public static final int yes_it_s_on=2131952746;
        public static final int yesterday=2131952747;
        public static final int you_can_also_refresh_page_to_have_a_try=2131952748;
        public static final int you_can_choose=2131952749;
        public static final int you_may_need=2131952750;
        public static final int you_re_all_set=2131952751;
        public static final int you_will_have_a_great=2131952752;
        public static final int your_android_device_needs=2131952753;
        public static final int your_device=2131952754;
        public static final int your_vip_subscription_begins_and_you_ll_be_charged_cancel_anytime=2131952755;
        public static final int zero=2131952756;

        private string() {}
    }
    public static final class style {
        public static final int AnimationDialog=2132017165;
        public static final int AppBottomSheetDialogTheme=2132017166;
        public static final int AppTheme_SearchView=2132017168;
        public static final int CustomActivityAnimation=2132017454;
        public static final int CustomBottomSheet=2132017455;
        public static final int CustomBottomSheetDialogTheme=2132017456;
        public static final int CustomBottomSheetStyle=2132017457;
        public static final int DialogAnimation=2132017460;
        public static final int DrawerArrowStyle=2132017462;
        public static final int FadeInDialog=2132017465;
        public static final int MirroringToolbar=2132017504;
        public static final int SeekBarColor=2132017542;
        public static final int ShapeAppearance_CircularBorder=2132017543;
        public static final int TabLayoutTextStyle=2132017635;
        public static final int TabTextAppearance=2132017636;
        public static final int Text_Sf_Pro_Display_Body_Medium=2132017807;
        public static final int Text_Sf_Pro_Display_Body_Regular=2132017808;
        public static final int Text_Sf_Pro_Display_Body_Semibold=2132017809;
        public static final int Text_Sf_Pro_Display_Button_Large=2132017810;
        public static final int Text_Sf_Pro_Display_Button_Medium=2132017811;
        public static final int Text_Sf_Pro_Display_Caption_Medium=2132017812;
        public static final int Text_Sf_Pro_Display_Caption_Semibold=2132017813;
        public static final int Text_Sf_Pro_Display_Small_Text_Bold=2132017814;
        public static final int Text_Sf_Pro_Display_Small_Text_Medium=2132017815;
        public static final int Text_Sf_Pro_Display_Small_Text_Regular=2132017816;
        public static final int Text_Sf_Pro_Display_Subtitle_1_Bold=2132017817;
        public static final int Text_Sf_Pro_Display_Subtitle_1_Medium=2132017818;
        public static final int Text_Sf_Pro_Display_Subtitle_2_Bold=2132017819;
        public static final int Text_Sf_Pro_Display_Subtitle_2_Bold_800=2132017820;
        public static final int Text_Sf_Pro_Display_Subtitle_2_Medium=2132017821;
        public static final int Text_Sf_Pro_Display_Subtitle_2_Regular=2132017822;
        public static final int Text_Sf_Pro_Display_Subtitle_2_Semibold=2132017823;
        public static final int Text_Sf_Pro_Display_Title_Bold=2132017824;
        public static final int Text_Sf_Pro_Display_Title_Semibold=2132017825;
        public static final int ThemeOverlay_SearchView=2132018060;
        public static final int Theme_RemoteAll=2132017937;
        public static final int customTabLayout=2132018476;
        public static final int progressBarBlue=2132018477;

        private style() {}
    }
    public static final class styleable {
        public static final int AutofitTextView_minTextSize=0x00000000;
        public static final int AutofitTextView_precision=0x00000001;
        public static final int AutofitTextView_sizeToFit=0x00000002;
        public static final int Banner_banner_inch=0x00000000;
        public static final int Banner_banner_interval=0x00000001;
        public static final int Banner_indicator_gain=0x00000002;
        public static final int Banner_indicator_gravity=0x00000003;
        public static final int Banner_indicator_margin=0x00000004;
        public static final int Banner_indicator_miss=0x00000005;
        public static final int Banner_indicator_show=0x00000006;
        public static final int Banner_indicator_size=0x00000007;
        public static final int Banner_indicator_space=0x00000008;
        public static final int Banner_nested_enabled=0x00000009;
        public static final int BaseRatingBar_srb_clearRatingEnabled=0x00000000;
        public static final int BaseRatingBar_srb_clickable=0x00000001;
        public static final int BaseRatingBar_srb_drawableEmpty=0x00000002;
        public static final int BaseRatingBar_srb_drawableFilled=0x00000003;
        public static final int BaseRatingBar_srb_isIndicator=0x00000004;
        public static final int BaseRatingBar_srb_minimumStars=0x00000005;
        public static final int BaseRatingBar_srb_numStars=0x00000006;
        public static final int BaseRatingBar_srb_rating=0x00000007;
        public static final int BaseRatingBar_srb_scrollable=0x00000008;
        public static final int BaseRatingBar_srb_starHeight=0x00000009;
        public static final int BaseRatingBar_srb_starPadding=0x0000000a;
        public static final int BaseRatingBar_srb_starWidth=0x0000000b;
        public static final int BaseRatingBar_srb_stepSize=0x0000000c;
        public static final int CustomRemoteVIew_type_tv=0x00000000;
        public static final int CustomRemoteVIew_type_view=0x00000001;
        public static final int DynamicProgressBar_currentProgress=0x00000000;
        public static final int RemoteView_rv_background=0x00000000;
        public static final int RemoteView_rv_background_down=0x00000001;
        public static final int RemoteView_rv_background_left=0x00000002;
        public static final int RemoteView_rv_background_ok=0x00000003;
        public static final int RemoteView_rv_background_right=0x00000004;
        public static final int RemoteView_rv_background_up=0x00000005;
        public static final int WaitingDots_autoplay=0x00000000;
        public static final int WaitingDots_dotsColor=0x00000001;
        public static final int WaitingDots_jumpHeight=0x00000002;
        public static final int WaitingDots_period=0x00000003;
        public static final int[] AutofitTextView={2130969606, 2130969726, 2130969862};
        public static final int[] Banner={2130968681, 2130968682, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969677};
        public static final int[] BaseRatingBar={2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900};
        public static final int[] CustomRemoteVIew={2130970157, 2130970158};
        public static final int[] DynamicProgressBar={2130969011};
        public static final int[] RemoteView={2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766};
        public static final int[] WaitingDots={2130968650, 2130969055, 2130969354, 2130969714};

        private styleable() {}
    }
    public static final class xml {
        public static final int data_extraction_rules=2132148225;
        public static final int network_security_config=2132148232;

        private xml() {}
    }
}
