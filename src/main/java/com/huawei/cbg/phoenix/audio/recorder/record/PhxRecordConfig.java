package com.huawei.cbg.phoenix.audio.recorder.record;

/**
 * 录音配置
 */
public class PhxRecordConfig {
  /**
   * 96 * 1000 = 96000 bits per second, handed unchanged to setAudioEncodingBitRate.
   */
  private static final int BIT_RATE_96 = 96 * 1000;
  /**
   * 441 * 100 = 44100 Hz.
   */
  private static final int SAMPLE_RATE_IN_HZ_441 = 441 * 100;
  private static final long SECONDS = 1000L;
  /**
   * 60 * 1000 = 60000 ms; the recorder's reported time is also capped at the limit set here.
   */
  private static final long DEFAULT_MAX_TIME = 60 * SECONDS;

  /**
   * 录音文件例路径，不设置则使用默认路径
   */
  String filePath;

  /**
   * 录音文件名，不设置则自动生成
   */
  String fileName;

  /**
   * 采样率
   */
  int sampleRateInHz = SAMPLE_RATE_IN_HZ_441;

  /**
   * 比特率
   */
  int audioBitRate = BIT_RATE_96;

  /**
   * 最大录音长度
   */
  long maxTimeMs = DEFAULT_MAX_TIME;

  /**
   * 获取音量的间隔
   */
  long recordCallbackInterval = SECONDS;

  /**
   * 是否等待权限允许
   */
  boolean isWaitPermissions = true;

  /**
   * 采样率，非必要
   *
   * @param sampleRateInHz 采样率，非必要，默认为 {@link #SAMPLE_RATE_IN_HZ_441}
   * @return 录音配置
   */
  public PhxRecordConfig sampleRateInHz(int sampleRateInHz) {
    this.sampleRateInHz = sampleRateInHz;
    return this;
  }

  /**
   * 比特率，默认 96000（96K）
   *
   * @param audioBitRate 比特率，非必要，默认为 {@link #BIT_RATE_96}
   * @return 录音配置
   */
  public PhxRecordConfig audioBitRate(int audioBitRate) {
    this.audioBitRate = audioBitRate;
    return this;
  }

  /**
   * 最大录音时长，默认 60S
   *
   * @param maxTimeMs 最大录音时长，默认 {@link #DEFAULT_MAX_TIME}
   * @return 录音配置
   */
  public PhxRecordConfig maxTimeMs(long maxTimeMs) {
    this.maxTimeMs = maxTimeMs;
    return this;
  }

  /**
   * 获取声音值的间隔
   *
   * @param recordCallbackInterval 间隔时间（毫秒），非必要，默认为 {@link #SECONDS}
   * @return 录音配置
   */
  public PhxRecordConfig recordCallbackInterval(long recordCallbackInterval) {
    this.recordCallbackInterval = recordCallbackInterval;
    return this;
  }

  /**
   * 是否等待权限启动
   *
   * @param isWaitPermissions 是否等待权限允许
   * @return 录音配置
   */
  public PhxRecordConfig isWaitPermissions(boolean isWaitPermissions) {
    this.isWaitPermissions = isWaitPermissions;
    return this;
  }

  /**
   * 文件目录，非必要
   *
   * @param filePath 录音文件目录，不设置则使用应用 files 目录下的 phx_record
   * @return 录音配置
   */
  public PhxRecordConfig filePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  /**
   * 文件名，非必要
   *
   * @param fileName 录音文件名称，不设置则自动生成
   * @return 录音配置
   */
  public PhxRecordConfig fileName(String fileName) {
    this.fileName = fileName;
    return this;
  }
}
