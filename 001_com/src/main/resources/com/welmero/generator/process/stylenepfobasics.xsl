<?xml version="1.0" encoding="UTF-8"?>
<!--
  Imported by the stylesheet StyleSheetBuilder builds. The intermediate document becomes the FO
  root with one A4 page master; its nepfo:static-content regions and chapters are formatted by the
  importing stylesheet, and the last block of the flow carries the id "terminator" that the page
  footer cites for the page count.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:nepfo="NeptuneFormater-namespace">

  <xsl:template match="nepfo:document">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm"
            margin-top="1cm" margin-bottom="1cm" margin-left="2cm" margin-right="2cm">
          <fo:region-body margin-top="1.5cm" margin-bottom="1.5cm"/>
          <fo:region-before extent="1cm"/>
          <fo:region-after extent="1cm"/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <xsl:apply-templates select="nepfo:static-content"/>
        <fo:flow flow-name="xsl-region-body">
          <xsl:apply-templates select="Chapter"/>
          <fo:block id="terminator"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

</xsl:stylesheet>
