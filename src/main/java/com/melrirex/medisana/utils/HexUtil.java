/*
 * Static helpers for byte-level work: they convert between byte arrays, ints, hex text and bit
 * strings, add a one-byte additive checksum over hex text, and write a string to an app-private
 * file. The methods share no state beyond the log tag, so callers may use them in any order. Hex
 * decoders read two characters per byte and ignore a trailing odd character. Output case varies:
 * byteToHex, byte2Hex and the checksums give uppercase digits, while intToHex, formatHexString and
 * strHexStr give lowercase.
 */
package com.melrirex.medisana.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class HexUtil {
 
	private static final String TAG = "HexUtil";
 
   /**
    * Emits one uppercase pair per byte in array order and logs each call: {0x0A, (byte) 0xFF}
    * gives "0AFF".
    */
   public static String byteToHex(byte[] bytes) {
	   Log.i(TAG, "===byteToHex===");
	   Log.i(TAG, "byteToHex --- 2进制转16进制");
	   StringBuilder stringBuilder = new StringBuilder();
	   for (byte aByte : bytes) {
		   //取无符号值
		   int b = aByte & 0xFF;
		   //转换成16进制
		   String hexString = Integer.toHexString(b);
		   if (hexString.length() == 1) {
			  //补0操作
			  hexString = '0' + hexString;
		   }
		   stringBuilder.append(hexString.toUpperCase());
	   }
 
	   return stringBuilder.toString();
   }
 
   /**
	* 字节数组装换16机制字符串
	* @param bytes
	* @return 返回16机制字符串
	*/
   public static String byte2Hex(byte[] bytes) {
	   String key = "";
	   for (byte aByte : bytes) {
		   //求得16进制字符串
		   String hex = Integer.toHexString(aByte & 0xFF);
		   if (hex.length() == 1) {
			  //补位0
			  hex = '0' + hex;
		   }
		   key += hex.toUpperCase();
	   }
	   return key;
   }
 
	/**
	 * 把int类型的转为16进制的String类型的
	 * 
	 * @param n
	 */
	public static String intToHex(int n) {
		// 把十进制的数转成16进制的String
		String strTemp = Integer.toHexString(n);
		// Integer.toHexString treats n as unsigned 32-bit, so only the low byte survives: 5 gives
		// "05", 300 ("12c") gives "2c", -1 ("ffffffff") gives "ff".
		String str = strTemp;
		if (strTemp.length() < 2) {// 如果strTemp的长度小于2，在头部补0
			str = toReturn0(2 - strTemp.length());
			str = str + strTemp;
		} else if (strTemp.length() > 2) {// 如果strTemp的长度大于2，截取最后2位(一个字节为结尾8位)
			str = strTemp.substring(strTemp.length() - 2);
		}
		return str;
	}

	/**
	 * 把int类型的转为16进制的String类型的
	 * 
	 * @param n
	 */
	public static String intToHex2(int n) {
		// 把十进制的数转成16进制的String
		String strTemp = Integer.toHexString(n);
		String str = strTemp;
		if (strTemp.length() < 2) {// 如果strTemp的长度小于2，在头部补0
			str = toReturn0(2 - strTemp.length());
			str = str + strTemp;
		} else if (strTemp.length() > 2) {// 如果strTemp的长度大于2，截取最后2位(一个字节为结尾8位)
			str = strTemp.substring(strTemp.length() - 2);
		}
		if(str.length() == 0){
			str = "00";
		} else if(str.length() == 1){
			str = "0" + str;
		}
		return str;
	}
    public static String strHexStr(String s) throws UnsupportedEncodingException {
        // Signum 1 reads the bytes as one positive number, so leading zero nibbles drop: a string
        // holding only a newline (0x0A) gives "a", not "0a".
        BigInteger bi = new BigInteger(1,s.getBytes("UTF-8"));
        return bi.toString(16);
    }
    public static String strHexStrGBK(String s) throws UnsupportedEncodingException {
        BigInteger bi = new BigInteger(1,s.getBytes("GBK"));
        return bi.toString(16);
    }

	public static String hexStrToStr(String hexStr)
	{
		if (hexStr == null || hexStr.equals("")) {
			return null;
		}
		int l = hexStr.length() / 2;
		byte[] btArray = new byte[l];
		for (int i = 0; i < l; i++) {
			try {
				// A pair that is not valid hex is logged and leaves its byte at 0, and decoding
				// goes on.
				btArray[i] = (byte) (Integer.parseInt(
						hexStr.substring(i * 2, i * 2 + 2), 16) & 0xff);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			hexStr = new String(btArray,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hexStr;
	}


	
	/**
	 * 把一个byte转为二进制位的String类型的(8位)
	 * @param b
	 * @return
	 */
	public static String byteToBit(byte b) {
		// After masking, each shift of the sign-extended byte still yields the right bit: (byte)
		// 0x85 gives "10000101".
		return ""
				+ ((b >> 7) & 0x1) + ((b >> 6) & 0x1)
				+ ((b >> 5) & 0x1) + ((b >> 4) & 0x1)
				+ ((b >> 3) & 0x1) + ((b >> 2) & 0x1)
				+ ((b >> 1) & 0x1) + ((b >> 0) & 0x1);
	}
	
	/**
	 * 把16进制的字符串，转为10进制的int类型的
	 * @param hexText 输入的16进制的字符串
	 * @return int类型
	 */
	public static int hexToInt(String hexText) {
		// Reads only the first two characters, high digit first: "1F" gives 1*16+15 = 31; fewer
		// than two characters or a non-hex one throws.
		int firstCharInt = hexInt(hexText.substring(0, 1));
		int secondCharInt = hexInt(hexText.substring(1, 2));
		return firstCharInt * 16 + secondCharInt;
	}

	/**
	 * 十六进制转十进制
	 * @param hexText
	 * @return
	 */
	public static int hexToDecimal(String hexText){
		return Integer.parseInt(hexText, 16);
	}

	/**
	 * 把16进制的字符串，转为10进制的int类型的
 	 * @param msg 输入的16进制的字符串
	 * @param def 默认值
	 * @return int类型
	 */
	public static int hexToInt(String msg,int def) {
		int a = 0;
		try {
			int firstCharInt = hexInt(msg.substring(0, 1));
			int secondCharInt = hexInt(msg.substring(1, 2));
			a = firstCharInt * 16 + secondCharInt;
		} catch (Exception e) {
			e.printStackTrace();
			// A short string or a non-hex character yields def.
			a = def;
		}
		return a;
	}

	/**
	 * 把16进制的字符串，转为10进制的int类型的高低位取反
	 * @param msg 输入的16进制的字符串
	 * @param def 默认值
	 * @return int类型
	 */
	public static int hexToInts(String msg,int def) {
		int a = 0;
		try {
			// Takes the second byte (chars 2..4) as the high part and the first byte as the low
			// part, combined as high*256+low. For example, "0A01" gives 1*256+10 = 266.
			int firstCharInt = hexToDecimal(msg.substring(2, 4));
			int secondCharInt = hexToDecimal(msg.substring(0, 2));
			a = firstCharInt * 256 + secondCharInt;
		} catch (Exception e) {
			e.printStackTrace();
			a = def;
		}
		return a;
	}

	/**
	 * 把一个16进制字节位的String转为10进制的int
	 * @param text
	 * @return
	 */
	public static int byteToInt(byte text) {
		// The bit string is parsed as a decimal number, and bitToInt reads its digits back as
		// binary, giving 0..255: (byte) 0x85 gives 10000101, then 133.
		return bitToInt(Integer.parseInt(HexUtil.byteToBit(text)));
	}
	
	/**
	 * 把10进制的数转为二进制的数，再求值得到10进制的数
	 * @param text
	 * @return
	 */
	public static int bitToInt(int text) {
		int a = 0;
		int b = 0;
		int c = 0;
		// Peels decimal digits from the right and weights the c-th one by 2^c: 101 gives 1 + 0 + 4
		// = 5.
		while (text != 0) {
			b = text % 10;
			text = text / 10;
			a += (int) (b * Math.pow(2, c));
			c++;
		}
		return a;
	}
	
	
	/**
	 * 返回单个16进制字符的值
	 * @param text
	 * @return
	 */
	private static int hexInt(String text) {
		text = text.toUpperCase();
		int a = 0;
		switch (text) {
		case "A":
			a = 10;
			break;
		case "B":
			a = 11;
			break;
		case "C":
			a = 12;
			break;
		case "D":
			a = 13;
			break;
		case "E":
			a = 14;
			break;
		case "F":
			a = 15;
			break;
		default:
			// Decimal digits parse here; other text throws NumberFormatException, which
			// hexToInt(String, int) turns into its default.
			a = Integer.valueOf(text);

		}
		return a;
	}
	
	/**
	 * 当intToHex(int n) 在传入的n比较小 的时候，strTemp 可能会比2小，在前面补0
	 * @param i 需要补0的个数
	 * @return 
	 */
	private static String toReturn0(int i) {
		String s = "";
		for (int j = 0; j < i; j++) {
			s = s + "0";
		}
		return s;
	}
	
	/**
	 * 把16进制的字符串改成byte数组
	 * @param hexString 输入字符串
	 * @return
	 */
	public static byte[] hexToByte(String hexString) {                
	     if (hexString == null || hexString.equals("")) {
	         return null;
	     }
	     hexString = hexString.toUpperCase();
	     int length = hexString.length() / 2;
	     char[] hexChars = hexString.toCharArray();
	     byte[] d = new byte[length];
	     for (int i = 0; i < length; i++) {
	         int pos = i * 2;
	         // High nibble shifted four bits left, OR low nibble: "1a" is upper-cased to "1A",
	         // giving 1<<4 | 10 = 26.
	         d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
	     }
	     return d;
	 }

	//16进制转2进制
	public static String hexString2binaryString(String hexString)
	{
		// BigInteger drops leading zeros and the reversal puts the least significant bit at index
		// 0: "06" gives "110", returned as "011".
		String bString = new BigInteger(hexString, 16).toString(2);
		bString = new StringBuilder(bString).reverse().toString();//将二进制字符串翻转
		return bString;
	}

	public static byte[] parseHexStr2Byte(final String hexStr) {
		// Empty input returns null; each character parses alone, so lowercase works: "fF" gives
		// 15*16+15 = 255, stored as (byte) -1.
		if (hexStr.length() < 1) {
			return  null;
		}
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int hight = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
			result[i] = (byte) (hight * 16 + low);
		}
		return  result;
	}
	
	
	/**
	 * 16进制表示的字符串转换为字节数组
	 * @param hexString 16进制表示的字符串
	 * @return byte[] 字节数组
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}
	
	
	/**
	 * 将字节数组转换为16进制字符串
	 * @param b 字节数组
	 * @return 格式化后的16进制字符串
	 */
	 public static String formatHexString(byte[] b ,boolean space) {
		if (b == null || b.length < 1) {
			return null;
		}
		String result = "";
		for (int i = 0; i < b.length; i++) {
			int intVal = b[i] & 0xff;
			String tmp = Integer.toHexString(intVal);
			if (tmp.length() == 1) {
				tmp = "0" + tmp;
			}
			// With space, each pair gets a trailing blank that trim removes at the end: {0x0A,
			// (byte) 0xFF} gives "0a ff".
			if (space) {
				result += tmp + " ";
			}else {
				result += tmp;
			}
		}
		return result.trim();
	}
	
	private static byte charToByte(char c) {
		// Looks up only uppercase digits, so callers upper-case first.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	/**
	 * 写入文件
	 * @param path:文件路径
	 * @param msg：写入的信息
	 */
	public static void writeToFile(Context context ,String path, String msg){
		FileOutputStream fos = null;
		OutputStreamWriter out = null;
        try {
        	// MODE_PRIVATE creates or replaces the file in the app's internal storage, so earlier
        	// content is lost.
        	fos = context.openFileOutput(path, Context.MODE_PRIVATE);
        	out = new OutputStreamWriter(fos);
			out.write(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
        	try {
				// The writer closes first, so its buffered characters reach the stream; failures
				// are logged, not thrown.
				if (out != null) {
					out.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
        }
    }

    /**
     * 把16进制字符串按字节相加，只取结果的后两位
     * @param sourceStr
     * @return
     */
    public static String addHexString(String sourceStr){
        // Sums the bytes and keeps the low byte as two uppercase digits, a one-byte checksum:
        // "FF02" sums to 0x101 and gives "01". A sum below 0x10 is padded, as in addHexString2.
        int listSize = sourceStr.length() / 2;
        String[] hexList = new String[listSize];
        for (int i = 0; i < sourceStr.length() / 2; i++) {
            hexList[i] = sourceStr.substring(i*2, i*2+2);
        }

        long result = 0;
        for (int i = 0; i < listSize; i++) {
            result += Long.parseLong(hexList[i], 16);
        }

        // The leading "0" guarantees two characters before the last two are kept.
        String resultTwo = "0" + Long.toHexString(result);
        resultTwo = resultTwo.substring(resultTwo.length() - 2);

        return resultTwo.toUpperCase();
    }

	/**
	 * 获得对应长度的二进制值的补码
	 * @param num 十进制
	 * @param bitNum 补码二进制位数
	 * @return
	 */
	public static String getComplement(Integer num,Integer bitNum){
		// Pads the binary form with zeros to bitNum places; a negative num comes as 32-bit two's
		// complement and is cut to its low bits: 5 with 8 gives "00000101", -3 with 8 gives
		// "11111101".
		String str = String.format("%" + bitNum + "s", Integer.toBinaryString(num)).replaceAll(" ", "0");
		if (str.length() > bitNum) {
			str = str.substring(str.length() - bitNum);
		}
		return str;
	}

	public static String addHexString2(String sourceStr){
        Log.i(TAG, "===addHexString===");
        Log.i(TAG, "addHexString --- hex = " + sourceStr);
        int listSize = sourceStr.length() / 2;
        String[] hexList = new String[listSize];
        for (int i = 0; i < sourceStr.length() / 2; i++) {
            hexList[i] = sourceStr.substring(i*2, i*2+2);
        }

        long result = 0;
        for (int i = 0; i < listSize; i++) {
            result += Long.parseLong(hexList[i], 16);
        }
        String resultTwo = Long.toHexString(result);
        Log.i(TAG, "addHexString ---1--- result = " + resultTwo);
        Log.i(TAG, "addHexString --- result.length = " + resultTwo.length());
        // Pads only a one-digit sum, otherwise keeps the last two digits: "0102" sums to 3 and
        // gives "03".
        if(resultTwo.length() < 2){
            resultTwo = "0" + resultTwo;
        } else {
            resultTwo = resultTwo.substring(resultTwo.length() - 2);
        }
		Log.i(TAG, "addHexString ---2--- result = " + resultTwo);

        return resultTwo.toUpperCase();
    }
	
	 /**
	  * 字节数组的截取方法
	  * @param src 字节数组
	  * @param begin 起始位置
	  * @param count 截取的数量
	  * @return
	  */
  public static byte[] subBytes(byte[] src, int begin, int count) {
   // Copies src[begin] through src[begin + count - 1]; a range past either array throws
   // ArrayIndexOutOfBoundsException.
   byte[] bs = new byte[count];
   for (int i = begin; i < begin + count; i++) {
	   bs[i - begin] = src[i];
   }
   return bs;
  }

  public static int HIGH_LOW_TO_INT(byte HIGH,byte LOW){
	// Masking keeps sign extension out of the other byte: HIGH 0x01 and LOW (byte) 0xF4 give
	// 0x01F4 = 500.
	return (HIGH << 8) & 0xFF00 | LOW & 0xFF;
  }

  public static int toUnsignedInt(byte x) {
	  return ((int) x) & 0xff;
  }
 
 }
