package jmt.codebase.bytesource;

import java.io.IOException;

import jmt.codebase.io.Resource;

/**
 * ByteSource is the interface providing access to the bytes and
 * byte-equivalents of the given binary class file.
 */
interface ByteSource {
  /**
   * Get the size of this source.
   *
   * @return The size of the source
   */
  int size();

  /**
   * Creates a sub source of this source.
   *
   * @return The created sub source
   */
  ByteSource subsource(int length);
  /**
   * Like subsource(int), with an extra limit argument; the constructor of a pool entry reads only
   * through the next* methods, never through sub sources.
   */
  ByteSource subsource(int length, int limit);


  /**
   * Return the [not necessarily unique] resource (large) identifier of
   * the source that is abstractly reprsented by the source
   *
   * @return is the source-location assigned to the resource.
   */
  Resource getResource();

  /**
   * Fetch the next byte from the substream. Move the internal pointer.
   *
   * @return The fetched byte value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  byte nextByte() throws IOException;

  /**
   * Fetch the next unsigned byte from the substream. Move the internal pointer.
   *
   * @return The fetched unsigned byte value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  int nextUnsignedByte() throws IOException;

 /**
   * Fetch the next unsigned short from the substream. Move the internal pointer.
   *
   * @return Next read value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  int nextUnsignedShort() throws IOException;

  /**
   * This method is to to read the next integer value from the byte code. The
   * method reads the highest byte first to its lowest value.
   *
   * @return Next read value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  int nextInt() throws IOException;

  /**
   * This method is to read the next long value from the byte code. The method
   * reads the highest byte first to its lowest byte.
   *
   * @return Next read value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  long nextLong() throws IOException;

  /**
   * This method is to read the next float value from the byte code. The method
   * reads the byte sequence and focus it to the float range by delivering it
   * from the method.
   *
   * @return Next read value
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  float nextFloat() throws IOException;

  /**
   * This method is to read the next double value from the byte code. The method
   * reads the byte sequence and focus it to the double range by delivering it
   * from the method.
   *
   * @return Next read value
   * @throws IOException
   *             the message that is fired from the resource.
   */
  double nextDouble() throws IOException;

  /**
   * Fetch the next bytes from the substream into the given buffer.
   *
   * @param buffer Array to write data in
   * @throws IOException
   *             the errormessage that is fired from the resource.
   */
  void nextBytes(byte[] buffer) throws IOException;

  /**
   * Current read offset. Each next* method advances it by the bytes it reads, for example 2 for
   * nextUnsignedShort and 8 for nextLong or nextDouble.
   */
  int getPos();

  /**
   * Absolute repositioning; the next read starts at pos.
   */
  void setPos(int pos);

  /**
   * Relative repositioning by delta bytes, without reading the bytes skipped over.
   */
  void movePos(int delta);
}

// vim600: set foldmethod=marker: set foldlevel=0:
