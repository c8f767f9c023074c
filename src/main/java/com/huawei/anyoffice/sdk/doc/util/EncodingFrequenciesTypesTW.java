/*
 * Holds one 94 × 94 table of int weights. It is shared by the whole process through static state
 * and filled by hand-written assignments. Callers must run initArray first, which allocates the
 * zeroed table, and then initSVNTW. That runs nine batch methods that together make 399
 * assignments with the values 599 down to 201, each batch picking up where the previous one
 * stopped. Any cell that is never named keeps Java's default of 0, and getSVNEUCTWFreq hands out
 * the table itself, so readers see whatever state the two setup calls have left.
 */
package com.huawei.anyoffice.sdk.doc.util;

/**
 * 编码频度和对象类型定义
 */

public class EncodingFrequenciesTypesTW{

	 /**
     * 繁体中文
     */
    private  static int[][] SVN_EUC_TWFreq ;

    /**
     * Returns the shared array reference, not a copy, so a caller that writes into it changes the
     * table for every other reader. Before initArray has run this is null, and after initArray but
     * before initSVNTW every cell reads 0.
     */
    public static int[][] getSVNEUCTWFreq(){
		return SVN_EUC_TWFreq;
	}
	
	/**
	 * Allocating a fresh 94 × 94 array sets all 8836 cells to 0. Calling it again after initSVNTW
	 * throws away every filled value, and any reference handed out earlier by the getter keeps
	 * pointing at the old array.
	 */
	public static void initArray(){
		// A size of 94 in both dimensions bounds every index used below: first indices run from 35
		// to 92 and second indices from 0 to 93, so no assignment throws
		// ArrayIndexOutOfBoundsException.
		SVN_EUC_TWFreq = new int[94][94];
	}
	
	/**
	 * Must come after initArray: while the field is still null, the first assignment in
	 * initSVNTW01 throws NullPointerException. Nothing here is synchronized or checks whether the
	 * table was already filled, so running it twice just writes the same values again.
	 */
	public static void initSVNTW() {
		// The batches run in descending value order: 01 writes 599 to 554, 02 writes 553 to 508,
		// and so on down to 09, which ends at 201.
		initSVNTW01();
		initSVNTW02();
		initSVNTW03();
		initSVNTW04();
		initSVNTW05();
		initSVNTW06();
		initSVNTW07();
		initSVNTW08();
		// This last batch writes only 31 values, where each earlier one writes 46, giving 8 × 46 +
		// 31 = 399 assignments in all.
		initSVNTW09();
	}
	
	/**
	 * Writes the 46 highest values, 599 down to 554, one per assignment; here the first index
	 * stays between 35 and 79 and the second between 0 and 88.
	 */
	private static void initSVNTW01() {
		// Worked example: after setup, SVN_EUC_TWFreq[48][49] reads 599, the largest value
		// anywhere in the table, while a cell that is never assigned, such as [0][0], reads 0.
		SVN_EUC_TWFreq[48][49] = 599 ;SVN_EUC_TWFreq[35][65] = 598 ;SVN_EUC_TWFreq[41][27] = 597 ;SVN_EUC_TWFreq[35][0] = 596 ;SVN_EUC_TWFreq[39][19] = 595 ;SVN_EUC_TWFreq[35][42] = 594 ;
		SVN_EUC_TWFreq[38][66] = 593 ;SVN_EUC_TWFreq[35][8] = 592 ;SVN_EUC_TWFreq[35][6] = 591 ;SVN_EUC_TWFreq[35][66] = 590 ;SVN_EUC_TWFreq[43][14] = 589 ;SVN_EUC_TWFreq[69][80] = 588 ;
		SVN_EUC_TWFreq[50][48] = 587 ;SVN_EUC_TWFreq[36][71] = 586 ;SVN_EUC_TWFreq[37][10] = 585 ;SVN_EUC_TWFreq[60][52] = 584 ;SVN_EUC_TWFreq[51][21] = 583 ;SVN_EUC_TWFreq[40][2] = 582 ;
		SVN_EUC_TWFreq[67][35] = 581 ;SVN_EUC_TWFreq[38][78] = 580 ;SVN_EUC_TWFreq[49][18] = 579 ;SVN_EUC_TWFreq[35][23] = 578 ;SVN_EUC_TWFreq[42][83] = 577 ;SVN_EUC_TWFreq[79][47] = 576 ;
		SVN_EUC_TWFreq[61][82] = 575 ;SVN_EUC_TWFreq[38][7] = 574 ;SVN_EUC_TWFreq[35][29] = 573 ;SVN_EUC_TWFreq[37][77] = 572 ;SVN_EUC_TWFreq[54][67] = 571 ;SVN_EUC_TWFreq[38][80] = 570 ;
		SVN_EUC_TWFreq[52][74] = 569 ;SVN_EUC_TWFreq[36][37] = 568 ;SVN_EUC_TWFreq[74][8] = 567 ;SVN_EUC_TWFreq[41][83] = 566 ;SVN_EUC_TWFreq[36][75] = 565 ;SVN_EUC_TWFreq[49][63] = 564 ;
		SVN_EUC_TWFreq[42][58] = 563 ;SVN_EUC_TWFreq[56][33] = 562 ;SVN_EUC_TWFreq[37][76] = 561 ;SVN_EUC_TWFreq[62][39] = 560 ;SVN_EUC_TWFreq[35][21] = 559 ;SVN_EUC_TWFreq[70][19] = 558 ;
		SVN_EUC_TWFreq[77][88] = 557 ;SVN_EUC_TWFreq[51][14] = 556 ;SVN_EUC_TWFreq[36][17] = 555 ;SVN_EUC_TWFreq[44][51] = 554 ;			 
	}
	
	/**
	 * Continues straight on from initSVNTW01 with the next 46 values, 553 down to 508.
	 */
	private static void initSVNTW02() {
	 SVN_EUC_TWFreq[38][72] = 553; SVN_EUC_TWFreq[74][90] = 552; SVN_EUC_TWFreq[35][48] = 551; SVN_EUC_TWFreq[35][69] = 550; SVN_EUC_TWFreq[66][86] = 549; SVN_EUC_TWFreq[57][20] = 548;
     SVN_EUC_TWFreq[35][53] = 547; SVN_EUC_TWFreq[36][87] = 546; SVN_EUC_TWFreq[84][67] = 545; SVN_EUC_TWFreq[70][56] = 544; SVN_EUC_TWFreq[71][54] = 543; SVN_EUC_TWFreq[60][70] = 542;
     SVN_EUC_TWFreq[80][1] = 541; SVN_EUC_TWFreq[39][59] = 540; SVN_EUC_TWFreq[39][51] = 539; SVN_EUC_TWFreq[35][44] = 538; SVN_EUC_TWFreq[48][4] = 537; SVN_EUC_TWFreq[55][24] = 536;
     SVN_EUC_TWFreq[52][4] = 535; SVN_EUC_TWFreq[54][26] = 534; SVN_EUC_TWFreq[36][31] = 533; SVN_EUC_TWFreq[37][22] = 532; SVN_EUC_TWFreq[37][9] = 531; SVN_EUC_TWFreq[46][0] = 530;
     SVN_EUC_TWFreq[56][46] = 529; SVN_EUC_TWFreq[47][93] = 528; SVN_EUC_TWFreq[37][25] = 527; SVN_EUC_TWFreq[39][8] = 526; SVN_EUC_TWFreq[46][73] = 525; SVN_EUC_TWFreq[38][48] = 524;
     SVN_EUC_TWFreq[39][83] = 523; SVN_EUC_TWFreq[60][92] = 522; SVN_EUC_TWFreq[70][11] = 521; SVN_EUC_TWFreq[63][84] = 520; SVN_EUC_TWFreq[38][65] = 519; SVN_EUC_TWFreq[45][45] = 518;
     SVN_EUC_TWFreq[63][49] = 517; SVN_EUC_TWFreq[63][50] = 516; SVN_EUC_TWFreq[39][93] = 515; SVN_EUC_TWFreq[68][20] = 514; SVN_EUC_TWFreq[44][84] = 513; SVN_EUC_TWFreq[66][34] = 512;
     // Each run ends one above where the next method starts, so the values across all nine methods
     // form one unbroken descending sequence.
     SVN_EUC_TWFreq[37][58] = 511; SVN_EUC_TWFreq[39][0] = 510; SVN_EUC_TWFreq[59][1] = 509; SVN_EUC_TWFreq[47][8] = 508;	
	}
	
	/**
	 * Writes 507 down to 462, again 46 values; the first three sit on their own lines but are
	 * assigned exactly like the rest.
	 */
	private static void initSVNTW03() {
     SVN_EUC_TWFreq[61][17] = 507;
     SVN_EUC_TWFreq[53][87] = 506;
     SVN_EUC_TWFreq[67][26] = 505;
     SVN_EUC_TWFreq[43][46] = 504; SVN_EUC_TWFreq[38][61] = 503; SVN_EUC_TWFreq[45][9] = 502; SVN_EUC_TWFreq[66][83] = 501;
     SVN_EUC_TWFreq[43][88] = 500; SVN_EUC_TWFreq[85][20] = 499; SVN_EUC_TWFreq[57][36] = 498; SVN_EUC_TWFreq[43][6] = 497;
     SVN_EUC_TWFreq[86][77] = 496; SVN_EUC_TWFreq[42][70] = 495; SVN_EUC_TWFreq[49][78] = 494; SVN_EUC_TWFreq[36][40] = 493;
     SVN_EUC_TWFreq[42][71] = 492; SVN_EUC_TWFreq[58][49] = 491; SVN_EUC_TWFreq[35][20] = 490; SVN_EUC_TWFreq[76][20] = 489;
     SVN_EUC_TWFreq[39][25] = 488; SVN_EUC_TWFreq[40][34] = 487; SVN_EUC_TWFreq[39][76] = 486; SVN_EUC_TWFreq[40][1] = 485;
     SVN_EUC_TWFreq[59][0] = 484; SVN_EUC_TWFreq[39][70] = 483; SVN_EUC_TWFreq[46][14] = 482; SVN_EUC_TWFreq[68][77] = 481;
     SVN_EUC_TWFreq[38][55] = 480; SVN_EUC_TWFreq[35][78] = 479; SVN_EUC_TWFreq[84][44] = 478; SVN_EUC_TWFreq[36][41] = 477;
     SVN_EUC_TWFreq[37][62] = 476; SVN_EUC_TWFreq[65][67] = 475; SVN_EUC_TWFreq[69][66] = 474; SVN_EUC_TWFreq[73][55] = 473;
     SVN_EUC_TWFreq[71][49] = 472; SVN_EUC_TWFreq[66][87] = 471; SVN_EUC_TWFreq[38][33] = 470; SVN_EUC_TWFreq[64][61] = 469;
     SVN_EUC_TWFreq[35][7] = 468; SVN_EUC_TWFreq[47][49] = 467; SVN_EUC_TWFreq[56][14] = 466; SVN_EUC_TWFreq[36][49] = 465;
     SVN_EUC_TWFreq[50][81] = 464; SVN_EUC_TWFreq[55][76] = 463; SVN_EUC_TWFreq[35][19] = 462;		
	}


	/**
	 * Writes 461 down to 416, the fourth run of 46 values.
	 */
	private static void initSVNTW04() {
     SVN_EUC_TWFreq[44][47] = 461; SVN_EUC_TWFreq[35][15] = 460; SVN_EUC_TWFreq[82][59] = 459; SVN_EUC_TWFreq[35][43] = 458;
     SVN_EUC_TWFreq[73][0] = 457; SVN_EUC_TWFreq[57][83] = 456; SVN_EUC_TWFreq[42][46] = 455; SVN_EUC_TWFreq[36][0] = 454;
     SVN_EUC_TWFreq[70][88] = 453; SVN_EUC_TWFreq[42][22] = 452; SVN_EUC_TWFreq[46][58] = 451; SVN_EUC_TWFreq[36][34] = 450;
     SVN_EUC_TWFreq[39][24] = 449; SVN_EUC_TWFreq[35][55] = 448; SVN_EUC_TWFreq[44][91] = 447; SVN_EUC_TWFreq[37][51] = 446;
     SVN_EUC_TWFreq[36][19] = 445; SVN_EUC_TWFreq[69][90] = 444; SVN_EUC_TWFreq[55][35] = 443; SVN_EUC_TWFreq[35][54] = 442;
     SVN_EUC_TWFreq[49][61] = 441; SVN_EUC_TWFreq[36][67] = 440; SVN_EUC_TWFreq[88][34] = 439; SVN_EUC_TWFreq[35][17] = 438;
     SVN_EUC_TWFreq[65][69] = 437; SVN_EUC_TWFreq[74][89] = 436; SVN_EUC_TWFreq[37][31] = 435; SVN_EUC_TWFreq[43][48] = 434;
     SVN_EUC_TWFreq[89][27] = 433; SVN_EUC_TWFreq[42][79] = 432; SVN_EUC_TWFreq[69][57] = 431; SVN_EUC_TWFreq[36][13] = 430;
     SVN_EUC_TWFreq[35][62] = 429; SVN_EUC_TWFreq[65][47] = 428; SVN_EUC_TWFreq[56][8] = 427; SVN_EUC_TWFreq[38][79] = 426;
     SVN_EUC_TWFreq[37][64] = 425; SVN_EUC_TWFreq[64][64] = 424; SVN_EUC_TWFreq[38][53] = 423; SVN_EUC_TWFreq[38][31] = 422;
     SVN_EUC_TWFreq[56][81] = 421; SVN_EUC_TWFreq[36][22] = 420; SVN_EUC_TWFreq[43][4] = 419; SVN_EUC_TWFreq[36][90] = 418;
     SVN_EUC_TWFreq[38][62] = 417; SVN_EUC_TWFreq[66][85] = 416;			
	}
	
	/**
	 * Writes 415 down to 370, 46 values; like every batch, it relies on the field already pointing
	 * at the 94 × 94 array.
	 */
	private static void initSVNTW05() {
	 SVN_EUC_TWFreq[39][1] = 415; SVN_EUC_TWFreq[59][40] = 414; SVN_EUC_TWFreq[58][93] = 413; SVN_EUC_TWFreq[44][43] = 412;
	 SVN_EUC_TWFreq[39][49] = 411; SVN_EUC_TWFreq[64][2] = 410; SVN_EUC_TWFreq[41][35] = 409; SVN_EUC_TWFreq[60][22] = 408;
	 SVN_EUC_TWFreq[35][91] = 407; SVN_EUC_TWFreq[78][1] = 406; SVN_EUC_TWFreq[36][14] = 405; SVN_EUC_TWFreq[82][29] = 404;
	 SVN_EUC_TWFreq[52][86] = 403; SVN_EUC_TWFreq[40][16] = 402; SVN_EUC_TWFreq[91][52] = 401; SVN_EUC_TWFreq[50][75] = 400;
	 SVN_EUC_TWFreq[64][30] = 399; SVN_EUC_TWFreq[90][78] = 398; SVN_EUC_TWFreq[36][52] = 397; SVN_EUC_TWFreq[55][87] = 396;
	 SVN_EUC_TWFreq[57][5] = 395; SVN_EUC_TWFreq[57][31] = 394; SVN_EUC_TWFreq[42][35] = 393; SVN_EUC_TWFreq[69][50] = 392;
	 SVN_EUC_TWFreq[45][8] = 391; SVN_EUC_TWFreq[50][87] = 390; SVN_EUC_TWFreq[69][55] = 389; SVN_EUC_TWFreq[92][3] = 388;
	 SVN_EUC_TWFreq[36][43] = 387; SVN_EUC_TWFreq[64][10] = 386; SVN_EUC_TWFreq[56][25] = 385; SVN_EUC_TWFreq[60][68] = 384;
	 SVN_EUC_TWFreq[51][46] = 383; SVN_EUC_TWFreq[50][0] = 382; SVN_EUC_TWFreq[38][30] = 381; SVN_EUC_TWFreq[50][85] = 380;
	 SVN_EUC_TWFreq[60][54] = 379; SVN_EUC_TWFreq[73][6] = 378; SVN_EUC_TWFreq[73][28] = 377; SVN_EUC_TWFreq[56][19] = 376;
	 SVN_EUC_TWFreq[62][69] = 375; SVN_EUC_TWFreq[81][66] = 374; SVN_EUC_TWFreq[40][32] = 373; SVN_EUC_TWFreq[76][31] = 372;
	 SVN_EUC_TWFreq[35][10] = 371; SVN_EUC_TWFreq[41][37] = 370;		
	}

	/**
	 * Writes 369 down to 324, 46 values.
	 */
	private static void initSVNTW06() {
  SVN_EUC_TWFreq[52][82] = 369; SVN_EUC_TWFreq[91][72] = 368; SVN_EUC_TWFreq[37][29] = 367; SVN_EUC_TWFreq[56][30] = 366; SVN_EUC_TWFreq[37][80] = 365; SVN_EUC_TWFreq[81][56] = 364;
  SVN_EUC_TWFreq[70][3] = 363; SVN_EUC_TWFreq[76][15] = 362; SVN_EUC_TWFreq[46][47] = 361; SVN_EUC_TWFreq[35][88] = 360; SVN_EUC_TWFreq[61][58] = 359; SVN_EUC_TWFreq[37][37] = 358;
  SVN_EUC_TWFreq[57][22] = 357; SVN_EUC_TWFreq[41][23] = 356; SVN_EUC_TWFreq[90][66] = 355; SVN_EUC_TWFreq[39][60] = 354; SVN_EUC_TWFreq[38][0] = 353; SVN_EUC_TWFreq[37][87] = 352;
  SVN_EUC_TWFreq[46][2] = 351; SVN_EUC_TWFreq[38][56] = 350; SVN_EUC_TWFreq[58][11] = 349; SVN_EUC_TWFreq[48][10] = 348; SVN_EUC_TWFreq[74][4] = 347; SVN_EUC_TWFreq[40][42] = 346;
  SVN_EUC_TWFreq[41][52] = 345; SVN_EUC_TWFreq[61][92] = 344; SVN_EUC_TWFreq[39][50] = 343; SVN_EUC_TWFreq[47][88] = 342; SVN_EUC_TWFreq[88][36] = 341; SVN_EUC_TWFreq[45][73] = 340;
  SVN_EUC_TWFreq[82][3] = 339; SVN_EUC_TWFreq[61][36] = 338; SVN_EUC_TWFreq[60][33] = 337; SVN_EUC_TWFreq[38][27] = 336; SVN_EUC_TWFreq[35][83] = 335; SVN_EUC_TWFreq[65][24] = 334;
  SVN_EUC_TWFreq[73][10] = 333; SVN_EUC_TWFreq[41][13] = 332; SVN_EUC_TWFreq[50][27] = 331; SVN_EUC_TWFreq[59][50] = 330; SVN_EUC_TWFreq[42][45] = 329; SVN_EUC_TWFreq[55][19] = 328;
  SVN_EUC_TWFreq[36][77] = 327; SVN_EUC_TWFreq[69][31] = 326; SVN_EUC_TWFreq[60][7] = 325; SVN_EUC_TWFreq[40][88] = 324;		
	}

	/**
	 * Writes 323 down to 278, 46 values.
	 */
	private static void initSVNTW07() {
  SVN_EUC_TWFreq[57][56] = 323; SVN_EUC_TWFreq[50][50] = 322; SVN_EUC_TWFreq[42][37] = 321; SVN_EUC_TWFreq[38][82] = 320; SVN_EUC_TWFreq[52][25] = 319; SVN_EUC_TWFreq[42][67] = 318;
  SVN_EUC_TWFreq[48][40] = 317; SVN_EUC_TWFreq[45][81] = 316; SVN_EUC_TWFreq[57][14] = 315; SVN_EUC_TWFreq[42][13] = 314; SVN_EUC_TWFreq[78][0] = 313; SVN_EUC_TWFreq[35][51] = 312;
  SVN_EUC_TWFreq[41][67] = 311; SVN_EUC_TWFreq[64][23] = 310; SVN_EUC_TWFreq[36][65] = 309; SVN_EUC_TWFreq[48][50] = 308; SVN_EUC_TWFreq[46][69] = 307; SVN_EUC_TWFreq[47][89] = 306;
  SVN_EUC_TWFreq[41][48] = 305; SVN_EUC_TWFreq[60][56] = 304; SVN_EUC_TWFreq[44][82] = 303; SVN_EUC_TWFreq[47][35] = 302; SVN_EUC_TWFreq[49][3] = 301; SVN_EUC_TWFreq[49][69] = 300;
  SVN_EUC_TWFreq[45][93] = 299; SVN_EUC_TWFreq[60][34] = 298; SVN_EUC_TWFreq[60][82] = 297; SVN_EUC_TWFreq[61][61] = 296; SVN_EUC_TWFreq[86][42] = 295; SVN_EUC_TWFreq[89][60] = 294;
  SVN_EUC_TWFreq[48][31] = 293; SVN_EUC_TWFreq[35][75] = 292; SVN_EUC_TWFreq[91][39] = 291; SVN_EUC_TWFreq[53][19] = 290; SVN_EUC_TWFreq[39][72] = 289; SVN_EUC_TWFreq[69][59] = 288;
  SVN_EUC_TWFreq[41][7] = 287; SVN_EUC_TWFreq[54][13] = 286; SVN_EUC_TWFreq[43][28] = 285; SVN_EUC_TWFreq[36][6] = 284; SVN_EUC_TWFreq[45][75] = 283; SVN_EUC_TWFreq[36][61] = 282;
  SVN_EUC_TWFreq[38][21] = 281; SVN_EUC_TWFreq[45][14] = 280; SVN_EUC_TWFreq[61][43] = 279; SVN_EUC_TWFreq[36][63] = 278;	
	}

	/**
	 * Writes 277 down to 232, 46 values.
	 */
	private static void initSVNTW08() {
	  SVN_EUC_TWFreq[43][30] = 277; SVN_EUC_TWFreq[46][51] = 276; SVN_EUC_TWFreq[68][87] = 275; SVN_EUC_TWFreq[39][26] = 274; SVN_EUC_TWFreq[46][76] = 273;
	SVN_EUC_TWFreq[36][15] = 272; SVN_EUC_TWFreq[35][40] = 271; SVN_EUC_TWFreq[79][60] = 270; SVN_EUC_TWFreq[46][7] = 269; SVN_EUC_TWFreq[65][72] = 268;
	SVN_EUC_TWFreq[69][88] = 267; SVN_EUC_TWFreq[47][18] = 266; SVN_EUC_TWFreq[37][0] = 265; SVN_EUC_TWFreq[37][49] = 264; SVN_EUC_TWFreq[67][37] = 263;
	SVN_EUC_TWFreq[36][91] = 262; SVN_EUC_TWFreq[75][48] = 261; SVN_EUC_TWFreq[75][63] = 260; SVN_EUC_TWFreq[83][87] = 259; SVN_EUC_TWFreq[37][44] = 258;
	SVN_EUC_TWFreq[73][54] = 257; SVN_EUC_TWFreq[51][61] = 256; SVN_EUC_TWFreq[46][57] = 255; SVN_EUC_TWFreq[55][21] = 254; SVN_EUC_TWFreq[39][66] = 253;
	SVN_EUC_TWFreq[47][11] = 252; SVN_EUC_TWFreq[52][8] = 251; SVN_EUC_TWFreq[82][81] = 250; SVN_EUC_TWFreq[36][57] = 249; SVN_EUC_TWFreq[38][54] = 248;
	SVN_EUC_TWFreq[43][81] = 247; SVN_EUC_TWFreq[37][42] = 246; SVN_EUC_TWFreq[40][18] = 245; SVN_EUC_TWFreq[80][90] = 244; SVN_EUC_TWFreq[37][84] = 243;
	SVN_EUC_TWFreq[57][15] = 242; SVN_EUC_TWFreq[38][87] = 241; SVN_EUC_TWFreq[37][32] = 240; SVN_EUC_TWFreq[53][53] = 239; SVN_EUC_TWFreq[89][29] = 238;
	SVN_EUC_TWFreq[81][53] = 237; SVN_EUC_TWFreq[75][3] = 236; SVN_EUC_TWFreq[83][73] = 235; SVN_EUC_TWFreq[66][13] = 234; SVN_EUC_TWFreq[48][7] = 233;
	SVN_EUC_TWFreq[46][35] = 232; 		
	}
	
	/**
	 * Writes the lowest 31 values, 231 down to 201. Because no assignment stores anything from 1
	 * to 200, any cell reading below 201 is one of the unassigned zeros.
	 */
	private static void initSVNTW09() {
	  SVN_EUC_TWFreq[35][86] = 231; SVN_EUC_TWFreq[37][20] = 230; SVN_EUC_TWFreq[46][80] = 229; SVN_EUC_TWFreq[38][24] = 228; SVN_EUC_TWFreq[41][68] = 227;
	SVN_EUC_TWFreq[42][21] = 226; SVN_EUC_TWFreq[43][32] = 225; SVN_EUC_TWFreq[38][20] = 224; SVN_EUC_TWFreq[37][59] = 223; SVN_EUC_TWFreq[41][77] = 222;
	SVN_EUC_TWFreq[59][57] = 221; SVN_EUC_TWFreq[68][59] = 220; SVN_EUC_TWFreq[39][43] = 219; SVN_EUC_TWFreq[54][39] = 218; SVN_EUC_TWFreq[48][28] = 217;
	SVN_EUC_TWFreq[54][28] = 216; SVN_EUC_TWFreq[41][44] = 215; SVN_EUC_TWFreq[51][64] = 214; SVN_EUC_TWFreq[47][72] = 213; SVN_EUC_TWFreq[62][67] = 212;
	SVN_EUC_TWFreq[42][43] = 211; SVN_EUC_TWFreq[61][38] = 210; SVN_EUC_TWFreq[76][25] = 209; SVN_EUC_TWFreq[48][91] = 208; SVN_EUC_TWFreq[36][36] = 207;
	SVN_EUC_TWFreq[80][32] = 206; SVN_EUC_TWFreq[81][40] = 205; SVN_EUC_TWFreq[37][5] = 204; SVN_EUC_TWFreq[74][69] = 203; SVN_EUC_TWFreq[36][82] = 202;
	// This is the smallest value the setup writes, 201.
	SVN_EUC_TWFreq[46][59] = 201;			
	}
}
