package com.philips.cl.di.ohc.kids;

/**
 * Each constant mirrors one R.array id, so callers reach string arrays through this class.
 * Renaming or removing an array resource breaks compilation here.
 */
public abstract class ListResourceIds {

    //TITLE LIST CONTAINING ALL FAQ CATEGORY
    public static final int title_list = R.array.title_list;

    //SUB TITLE LIST CONTAINING ALL FAQ
    public static final int sub_title_list = R.array.sub_title_list;

    /**
     * This array has no category comment. Callers must know its contents from the resource itself.
     */
    public static final int desc_list = R.array.desc_list;

    /**
     * The tooth tips description and subheader arrays are kept as a pair, and so are the BLE tips
     * arrays further down. Keep both arrays of a pair in step when entries are added.
     */
    public static final int tooth_tips_description = R.array.tooth_tips_description;

    public static final int tooth_tips_subheader = R.array.tooth_tips_subheader;


    public static final int ble_tips_description = R.array.ble_tips_description;


    public static final int ble_tips_subheader = R.array.ble_tips_subheader;

    public static final int brush_notifications = R.array.brush_notifications;

    //ANSWER OF QUESTIONS RELATED TO BUY ORLANDO
    public static final int buy_orlando_answers = R.array.buy_orlando_answers;

    //QUESTIONS FOR BUY ORLANDO
    public static final int buy_orlando_questions = R.array.buy_orlando_questions;

    //ANSWER OF QUESTIONS RELATED TO PARENT ZONE
    public static final int parent_zone_answers = R.array.parent_zone_answers;

    //QUESTIONS FOR PARENT ZONE
    public static final int parent_zone_questions = R.array.parent_zone_questions;

    //ANSWER OF QUESTIONS RELATED TO PRIVACY
    public static final int privacy_answers = R.array.privacy_answers;

    //QUESTIONS FOR PRIVACY
    public static final int privacy_questions = R.array.privacy_questions;

    //ANSWER OF QUESTIONS RELATED TO PRODUCT
    public static final int product_answers = R.array.product_answers;

    //QUESTION FOR PRODUCT
    public static final int product_questions = R.array.product_questions;

    //CONTAINING ALL SUPPORTED SERVERS
    public static final int server_pool = R.array.server_pool;

    //ANSWER OF QUESTIONS RELATED TO TECHNICAL TERMS
    public static final int technical_answers = R.array.technical_answers;

    //QUESTION FOR TECHNICAL TERMS
    public static final int technical_questions = R.array.technical_questions;

    //ANSWER OF QUESTIONS RELATED TO TROUBLESHOOTING
    public static final int troubleshoot_answers = R.array.troubleshoot_answers;

    //QUESTIONS FOR TROUBLESHOOTING
    public static final int troubleshoot_questions = R.array.troubleshoot_questions;


    //NAME OF THE AWARD
    public static final int Award_Name_List = R.array.Award_Name_List;


}
