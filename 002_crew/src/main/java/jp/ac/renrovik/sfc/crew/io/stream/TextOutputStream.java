package jp.ac.renrovik.sfc.crew.io.stream;

/**
 * 　文字列の出力ストリームを表します。
 * 
 */
public class TextOutputStream {}
