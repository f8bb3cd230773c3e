<?xml version="1.0" encoding="UTF-8"?>
<!--
  FO document to HTML: each block of the flow becomes a div styled with the block's font and
  colour; the page layout and static contents are left out.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format" exclude-result-prefixes="fo">

  <xsl:output method="html" indent="yes"/>

  <xsl:template match="fo:root">
    <html>
      <body>
        <xsl:apply-templates select="fo:page-sequence/fo:flow"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="fo:block">
    <div>
      <xsl:attribute name="style">
        <xsl:for-each select="@font-weight | @font-style | @color | @font-size | @font-family">
          <xsl:value-of select="concat(name(), ':', ., ';')"/>
        </xsl:for-each>
      </xsl:attribute>
      <xsl:apply-templates/>
    </div>
  </xsl:template>

</xsl:stylesheet>
