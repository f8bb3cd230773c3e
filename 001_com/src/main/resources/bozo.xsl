<?xml version="1.0" encoding="UTF-8"?>
<!-- UDD to master stylesheet, as the generator makes it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="com/welmero/generator/process/UDD2Maitre.xsl"/>
</xsl:stylesheet>
