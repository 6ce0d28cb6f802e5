// Stand-in for BGAQRCode-Android (not served in a usable form): which codes the scanner looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
