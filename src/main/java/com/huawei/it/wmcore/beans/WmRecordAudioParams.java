/*
 * Audio recording settings kept as strings: sample rate, format, encode bit rate, channel count
 * and type.
 */
package com.huawei.it.wmcore.beans;

public class WmRecordAudioParams {

  private String encodeBitRate;
  private String format;
  private String numberOfChannels;
  private String sampleRate;
  private String type;

  /**
   * Defaults are sample rate "16000", format "AAC", bit rate "32000" and channel count "1". type
   * gets no default and stays null until setType runs, so a getter caller must handle null there
   * but not in the other four fields.
   */
  public WmRecordAudioParams() {
    this.sampleRate = "16000";
    this.format = "AAC";
    this.encodeBitRate = "32000";
    this.numberOfChannels = "1";
  }

  public String getEncodeBitRate() {
    return encodeBitRate;
  }

  public String getFormat() {
    return format;
  }

  public String getNumberOfChannels() {
    return numberOfChannels;
  }

  public String getSampleRate() {
    return sampleRate;
  }

  public String getType() {
    return type;
  }

  public void setEncodeBitRate(String encodeBitRate) {
    this.encodeBitRate = encodeBitRate;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public void setNumberOfChannels(String numberOfChannels) {
    this.numberOfChannels = numberOfChannels;
  }

  public void setSampleRate(String sampleRate) {
    this.sampleRate = sampleRate;
  }

  public void setType(String type) {
    this.type = type;
  }
}
