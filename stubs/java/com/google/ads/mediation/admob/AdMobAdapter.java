package com.google.ads.mediation.admob;

/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK's own mediation adapter. It only names the
 * adapter whose extras bundle carries "npa" (non-personalized ads) in an AdRequest.
 */
public class AdMobAdapter {}
