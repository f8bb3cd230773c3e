<?xml version="1.0" encoding="UTF-8"?>
<!-- Transformation UCList: one block per use case of the model. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:UML="org.omg.xmi.namespace.UML" xmlns:nepfo="NeptuneFormater-namespace" exclude-result-prefixes="UML">

  <xsl:template name="UCList">
    <xsl:for-each select="//UML:UseCase[@name]">
      <nepfo:block>Use case: <xsl:value-of select="@name"/></nepfo:block>
    </xsl:for-each>
  </xsl:template>

</xsl:stylesheet>
