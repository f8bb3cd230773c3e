<?xml version="1.0" encoding="UTF-8"?>
<!-- Transformation ActorsList: one block per actor of the model, then the two documents named. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:UML="org.omg.xmi.namespace.UML" xmlns:nepfo="NeptuneFormater-namespace" exclude-result-prefixes="UML">

  <xsl:template name="ActorsList">
    <xsl:param name="p0"/>
    <xsl:param name="p1"/>
    <xsl:for-each select="//UML:Actor[@name]">
      <nepfo:block>Actor: <xsl:value-of select="@name"/></nepfo:block>
    </xsl:for-each>
    <nepfo:block>See also: <xsl:value-of select="$p0"/>, <xsl:value-of select="$p1"/></nepfo:block>
  </xsl:template>

</xsl:stylesheet>
