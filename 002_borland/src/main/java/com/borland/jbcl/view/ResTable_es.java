/*
 * Supplies Spanish text for the view components as one ordered array of strings, which the
 * constructor stores in the inherited strings field of StringArrayResourceBundle. The array holds
 * no keys, only values, so each message is identified by its position alone. The first thirteen
 * entries are error and prompt messages, several with a {0} slot for one argument. The rest are
 * short descriptions of component settings such as colors, margins, scrolling and grid behavior.
 * The class keeps no other state and defines no methods beyond the constructor.
 */
package com.borland.jbcl.view;

import com.borland.jb.util.StringArrayResourceBundle;

/**
 * Tabla de cadenas de recursos en español para los componentes de vista.<br>
 */
public class ResTable_es extends StringArrayResourceBundle {
    /**
     * Constructor por defecto.
     */
    public ResTable_es() {
        strings = new String[] {
            "Imposible utilizar un FileDialog sin un marco.", //$NON-NLS-1$
            "Alineaci\u00f3n vertical incorrecta: {0}", //$NON-NLS-1$
            "Alineaci\u00f3n horizontal incorrecta: {0}", //$NON-NLS-1$
            "Imposible encontrar el archivo: {0}", //$NON-NLS-1$
            "Seleccione una imagen para cargarla", //$NON-NLS-1$
            "Columna {0}", //$NON-NLS-1$
            "{0} fuera de rango", //$NON-NLS-1$
            "firstRect y secondRect deben ser objetos Rectangle construidos", //$NON-NLS-1$
            "Valor de subfoco incorrecto (fuera de rango).", //$NON-NLS-1$
            "El flujo no admite reinicializaci\u00f3n", //$NON-NLS-1$
            "El itemEditor no puede grabar el valor actual", //$NON-NLS-1$
            "...", //$NON-NLS-1$
            "(null)", //$NON-NLS-1$
            "Columna {0}", //$NON-NLS-1$
            "Par\u00e1metros de alineaci\u00f3n", //$NON-NLS-1$
            "Siempre comenzar sesi\u00f3n de edici\u00f3n", //$NON-NLS-1$
            "Activar la edici\u00f3n autom\u00e1ticamente cuando se pulsa una tecla", //$NON-NLS-1$
            "Insertar un objeto de datos vac\u00edo cuando el componente est\u00e1 vac\u00edo", //$NON-NLS-1$
            "Color de fondo", //$NON-NLS-1$
            "Nombre de la columna en el DataSet", //$NON-NLS-1$
            "Fuente de datos del DataSet", //$NON-NLS-1$
            "toolTipTex autom\u00e1tico del modelo", //$NON-NLS-1$
            "Dibujo con doble b\u00fafer", //$NON-NLS-1$
            "Cambiar el elemento con subfoco cuando se arrastra el rat\u00f3n", //$NON-NLS-1$
            "Permitir modificaciones in situ", //$NON-NLS-1$
            "Estado activado", //$NON-NLS-1$
            "Bordes planos", //$NON-NLS-1$
            "Estado del foco", //$NON-NLS-1$
            "Fuente por defecto", //$NON-NLS-1$
            "color del texto", //$NON-NLS-1$
            "Tama\u00f1o autom\u00e1tico para ItemEditors", //$NON-NLS-1$
            "Sangrado horizontal (p\u00edxeles)", //$NON-NLS-1$
            "M\u00e1rgenes del elemento [arriba, izquierda, abajo, derecha]", //$NON-NLS-1$
            "Matriz de cadenas del elemento", //$NON-NLS-1$
            "Texto de la etiqueta", //$NON-NLS-1$
            "Matriz de cadena de etiquetas", //$NON-NLS-1$
            "Gestor de dise\u00f1o para componentes que se encuentran dentro de un contenedor", //$NON-NLS-1$
            "Margen izquierdo (p\u00edxeles)", //$NON-NLS-1$
            "Espaciado del borde [arriba, izquierda, abajo, derecha] (p\u00edxeles)", //$NON-NLS-1$
            "Modelo de datos", //$NON-NLS-1$
            "Permitir selecci\u00f3n m\u00faltiple", //$NON-NLS-1$
            "Desplazarse con DataSet (cursor de filas)", //$NON-NLS-1$
            "Valor opaco (falso==transparente)", //$NON-NLS-1$
            "Par\u00e1metros de orientaci\u00f3n", //$NON-NLS-1$
            "Mostrar elemento seleccionado", //$NON-NLS-1$
            "Guardar autom\u00e1ticamente tras la modificaci\u00f3n", //$NON-NLS-1$
            "Guardar autom\u00e1ticamente tras perder el foco", //$NON-NLS-1$
            "Tama\u00f1o preferente de dise\u00f1o (p\u00edxeles)", //$NON-NLS-1$
            "Estado de s\u00f3lo lectura", //$NON-NLS-1$
            "Estado redimensionable", //$NON-NLS-1$
            "criterio de visualizaci\u00f3n de la barra de desplazamiento", //$NON-NLS-1$
            "Estado seleccionable", //$NON-NLS-1$
            "estado seleccionado", //$NON-NLS-1$
            "Mostrar rect\u00e1ngulo de foco", //$NON-NLS-1$
            "Mostrar barra de desplazamiento horizontal (cuando sea necesario)", //$NON-NLS-1$
            "Mostrar men\u00fa emergente", //$NON-NLS-1$
            "Mostrar barra de desplazamiento vertical (cuando sea necesario)", //$NON-NLS-1$
            "Tama\u00f1o inicial", //$NON-NLS-1$
            "Desplazarse al origen", //$NON-NLS-1$
            "Cadena de texto", //$NON-NLS-1$
            "Textura de fondo en mosaico", //$NON-NLS-1$
            "Texto de ayuda inmediata", //$NON-NLS-1$
            "Pintura transparente", //$NON-NLS-1$
            "Cadena del t\u00edtulo", //$NON-NLS-1$
            "URL de im\u00e1genes", //$NON-NLS-1$
            "Margen superior (p\u00edxeles)", //$NON-NLS-1$
            "Administrador de vistas", //$NON-NLS-1$
            "Estado visible", //$NON-NLS-1$
            "Espacio horizontal (p\u00edxeles)", //$NON-NLS-1$
            "Distancia vertical (p\u00edxeles)", //$NON-NLS-1$
            "Imagen", //$NON-NLS-1$
            "Nombre de la imagen", //$NON-NLS-1$
            "cadena de comando de acci\u00f3n", //$NON-NLS-1$
            "A\u00f1adir filas autom\u00e1ticamente al final de la rejilla", //$NON-NLS-1$
            "Altura de la cabecera de columna (p\u00edxeles)", //$NON-NLS-1$
            "Mostrar cabeceras de columnas", //$NON-NLS-1$
            "Tama\u00f1o de las columnas (int[])", //$NON-NLS-1$
            "Ancho por defecto de la columna (p\u00edxeles)", //$NON-NLS-1$
            "color de las l\u00edneas de la rejilla", //$NON-NLS-1$
            "Mostrar l\u00edneas de la rejilla", //$NON-NLS-1$
            "mostrar l\u00edneas horizontales de la rejilla", //$NON-NLS-1$
            "Permitir reordenar la columna", //$NON-NLS-1$
            "Desplazarse por la rejilla cuando se pulsa INTRO", //$NON-NLS-1$
            "Desplazarse por la rejilla cuando se pulsa TAB", //$NON-NLS-1$
            "Permitir redimensionar la columna", //$NON-NLS-1$
            "Permitir redimensionamiento de filas", //$NON-NLS-1$
            "Mostrar cabecera de filas", //$NON-NLS-1$
            "Ancho de la cabecera de fila (p\u00edxeles)", //$NON-NLS-1$
            "Seleccionar toda la columna", //$NON-NLS-1$
            "Seleccionar toda la fila", //$NON-NLS-1$
            "Ordenar la columna al hacer clic en la cabecera (requiere DataSet)", //$NON-NLS-1$
            "Celda actual con el subfoco [fila, columna]", //$NON-NLS-1$
            "mostrar l\u00edneas verticales de la rejilla", //$NON-NLS-1$
            "A\u00f1adir elementos autom\u00e1ticamente al final de la lista", //$NON-NLS-1$
            "Altura del elemento (p\u00edxeles)", //$NON-NLS-1$
            "Anchura del elemento (p\u00edxeles)", //$NON-NLS-1$
            "Todas las filas tienen la misma altura", //$NON-NLS-1$
            "Todas las filas tienen la misma longitud", //$NON-NLS-1$
            "\u00cdndice de subfoco actual", //$NON-NLS-1$
        };
    }
}
